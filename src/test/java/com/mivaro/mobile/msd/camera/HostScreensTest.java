package com.mivaro.mobile.msd.camera;

import static com.mivaro.mobile.msd.Screens.settle;
import static com.mivaro.mobile.msd.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.ExternalOverFroyoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The screens of part msd-host that are in the build, with the Application of the manifest and the
 * server stand-in. The crop page is opened as the member information page opens it on the devices
 * it names: the head picture's camera shot goes to the crop page, whose result is the 200x200
 * picture that the member page then uploads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HostScreensTest {

    @Test
    public void headPictureIsCroppedToTheSquareTheMemberPageAsksFor() throws Exception {
        // the statistics' frame-rate monitor asks for every next frame: frames come as the test's time goes
        ShadowChoreographer.setPaused(true);
        StandInServer.start();
        signIn();
        ShadowBuild.setDevice("mako");
        Intent open = new Intent();
        open.setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                "com.mivaro.mobile.msd.member.info.ui.MemberInformationActivity"));
        @SuppressWarnings("unchecked")
        Activity member = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(
                open.getComponent().getClassName()), open).setup().get();
        settle(2);

        // the camera's shot, where the member page asks the camera to put it
        File dir = ExternalOverFroyoUtils.getDiskCacheDir(member, "bitmap");
        dir.mkdirs();
        Bitmap shot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "headpic.jpg"))) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        member.findViewById(R.id.rl_member_info_header).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_picture_selectfrom_camera).performClick();
        Intent camera = shadowOf(member).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(member).receiveResult(camera, Activity.RESULT_OK, new Intent());

        Intent cropIntent = shadowOf(member).getNextStartedActivity();
        assertNotNull("the member page started no crop", cropIntent);
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        settle(2);
        crop.findViewById(R.id.btn_ok).performClick();
        settle(2);

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        byte[] jpeg = Files.readAllBytes(new File(dir, "headpic200.jpg").toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull("no cropped picture", saved);
        assertEquals(200, saved.getWidth());
        assertEquals(200, saved.getHeight());
    }
}
