/*
 * Media attachment with a local path, a remote url, its MediaType and a video thumbnail path.
 */
package com.jalmelio.gelivable.data.model;

import com.jalmelio.gelivable.constant.MediaType;

import java.io.Serializable;

public class Attachment implements Serializable
{
   public String filePath;
   public String url;
   public MediaType mediaType;
   public String videoThumbnailPath;
}
