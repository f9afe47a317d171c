package com.bumptech.glide.load;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for writing data from a resource to some persistent data store (i.e. a local File
 * cache).
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
  /**
   * Returns an {@link EncodeStrategy} enum to determine whether the encoder will write
   * the source data directly to disk, or the decoded resource.
   * 用来返回策略，表示是否直接写数据到磁盘，还是进行空间置换后的文件到磁盘
   *
   * @param options Options that change how the encoding the resource is performed.
   */
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
