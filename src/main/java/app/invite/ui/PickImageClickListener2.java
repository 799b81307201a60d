package app.invite.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import video.designerme.engagementinvite.C01_CreateEngVideo;

public class PickImageClickListener2 implements View.OnClickListener {

    public final C01_CreateEngVideo activity;

    public PickImageClickListener2(C01_CreateEngVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetRequestCodes();
        // Set back to 2 after resetRequestCodes so the picked image returns with the second image's
        // request code.
        StorageSetupActivity.pickImage2RequestCode = 2;
        // Image Selector
        Intent photoPicker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(photoPicker, StorageSetupActivity.pickImage2RequestCode);
    }
}
