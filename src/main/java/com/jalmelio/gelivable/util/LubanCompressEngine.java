package com.jalmelio.gelivable.util;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

public class LubanCompressEngine implements CompressFileEngine {

    private LubanCompressEngine() {
    }

    private static final class SingletonHolder {
        static final LubanCompressEngine INSTANCE = new LubanCompressEngine();
    }

    public static LubanCompressEngine getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        top.zibin.luban.f.o(context)
                .y(source)
                .p(100)
                .C(new top.zibin.luban.i() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void b(String source, File compressFile) {
                        if (call != null) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void c(String source, Throwable e) {
                        if (call != null) {
                            call.onCallback(source, null);
                        }
                    }
                }).r();
    }

}
