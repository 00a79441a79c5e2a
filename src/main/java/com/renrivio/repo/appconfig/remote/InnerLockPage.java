/*
 * Gson fills title and url from the JSON keys named in the annotations, and a key missing from the
 * JSON leaves its getter returning null.
 */
package com.renrivio.repo.appconfig.remote;

import com.google.gson.annotations.SerializedName;

public final class InnerLockPage {

	@SerializedName("title")
	private String title;

	@SerializedName("url")
	private String url;

	public final String getTitle() {
		return title;
	}

	public final String getUrl() {
		return url;
	}
}
