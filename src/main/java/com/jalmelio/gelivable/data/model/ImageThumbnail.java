/*
 * A Serializable image record with an id, a full url and a separate thumbnail string.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public
class ImageThumbnail implements Serializable{

    public String id;
    public String url;
	public String thumbnail;
}
