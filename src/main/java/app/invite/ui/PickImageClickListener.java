/*
 * On click, opens the system image picker from C01_CreateEngVideo with request code 1, using the
 * shared static field in StorageSetupActivity.
 */
package app.invite.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import video.designerme.engagementinvite.C01_CreateEngVideo;

public class PickImageClickListener implements View.OnClickListener {

    private final C01_CreateEngVideo video;

    public PickImageClickListener(C01_CreateEngVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        // resetRequestCodes runs before the code is set to 1, so the 1 is kept whatever the reset
        // changes.
        video.resetRequestCodes();
        StorageSetupActivity.pickImage1RequestCode = 1;
        Intent pickImage = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        video.startActivityForResult(pickImage, StorageSetupActivity.pickImage1RequestCode);
    }


}
