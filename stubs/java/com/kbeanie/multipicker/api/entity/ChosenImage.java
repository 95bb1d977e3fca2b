// Stand-in for the image picker library's ChosenImage: one picked image; d() is its file path.
package com.kbeanie.multipicker.api.entity;

public class ChosenImage {

	private final String path;

	public ChosenImage(String path) {
		this.path = path;
	}

	public String d() {
		return path;
	}
}
