// Stand-in for the image picker library's callback interface: the picked images, or an error
// message when the picked image cannot be read.
package com.kbeanie.multipicker.api.a;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

public interface b {

	void onImagesChosen(List<ChosenImage> images);

	void onError(String message);
}
