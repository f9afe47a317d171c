package com.jalmelio.gelivable;

import standin.server.StandInServer;

/**
 * The backend stand-in, started once in-process on a free port of 127.0.0.1; the app's host
 * setting points at it before the app starts.
 */
public final class Backend {

    private static StandInServer server;

    private Backend() {
    }

    public static synchronized StandInServer start() {
        if (server == null) {
            server = StandInServer.start("127.0.0.1", 0);
        }
        System.setProperty("gelivable.host", server.baseUrl());
        return server;
    }
}
