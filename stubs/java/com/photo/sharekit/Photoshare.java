// Stand-in for the share kit's Photoshare screen: sends the image Uri in its intent's data to
// other apps through a chooser of ACTION_SEND (image/jpeg) and finishes with RESULT_OK; with no Uri
// it shows a toast and finishes with RESULT_CANCELED.
package com.photo.sharekit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

public class Photoshare extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri imageUri = getIntent().getData();
		if (imageUri == null) {
			Toast.makeText(this, "No image to share", Toast.LENGTH_SHORT).show();
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/jpeg");
		send.putExtra(Intent.EXTRA_STREAM, imageUri);
		startActivity(Intent.createChooser(send, "Share image"));
		setResult(RESULT_OK);
		finish();
	}
}
