/*
 * Hosts a test screen whose buttons trigger visual effects. Most effects add a view to
 * fragmentContainer, show that container and hide btnContainer: a sprite game surface, a scanning
 * view that switches to scanning after a two-second handler delay, a title banner, product image
 * animations and a charging layout with counter-rotating images. The looping bounce view is added
 * to rootLayout instead. Its animator set and frame drawable are held in fields, so
 * releaseBottomBounce can stop them before a new bounce starts and when the activity is destroyed.
 * Close and back remove the overlay views, release them and show the buttons again. Several images
 * are decoded from files on storage through ImageUtils2 rather than from packaged resources.
 */
package com.mivaro.gameplay.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.ar.storear.R;
import com.mivaro.ar.storear.model.ActionItem;
import com.mivaro.ar.storear.utils.ArResManager;
import com.mivaro.ar.storear.utils.StoreArAssets;
import com.mivaro.arshow.view.GamePlaySurfaceView;
import com.mivaro.gameplay.image.ImageUtils2;
import com.mivaro.gameplay.image.Logger;
import com.mivaro.gameplay.view.AnimationView;
import com.mivaro.gameplay.view.FrameTitleView;
import com.mivaro.gameplay.view.TakePictureView;

public class ScanTestActivity extends Activity implements View.OnClickListener {

    static {
        // Loads the native library named gameplay once, when the class is first initialized and
        // before any instance runs; a missing library raises UnsatisfiedLinkError at that point.
        System.loadLibrary("gameplay");
    }

    private LayoutInflater layoutInflater;

    private TakePictureView takePictureView;
    private GamePlaySurfaceView gamePlaySurfaceView;// 游戏，小精灵
    private FrameTitleView frameTitleView;// 标题小布局
    private ImageView bottomImageView;
    /**
     * Held so that close, releaseBottomBounce and onDestroy can remove its restart listener and
     * cancel it.
     */
    private AnimatorSet bounceAnimatorSet;

    private RelativeLayout btnContainer;// 按钮区
    private RelativeLayout rootLayout;// 最外边的一级布局
    private FrameLayout fragmentContainer; // 标题，扫描动画，游戏
    private View imageAnimateView;// 图片动画
    private View personChargeView;// 充电动画布局
    private TextView sampleText;// 仅用来测试

    private PopupWindow popupWindow;

    private AnimationView animationView;
    /**
     * Built in onCreate by initRotationAnimation and started only from the btn2 branch of onClick.
     */
    private AnimationDrawable rotationDrawable;

    /**
     * frameSlots sets the length of frameResIds and frameDurations in onCreate, while
     * buildFrameAnimation reads only the first frameCount entries; with frameCount at 0, the
     * bottom view's frame drawable gets no frames.
     */
    private int frameSlots = 17, frameCount = 0;
    private int[] frameResIds = null;
    private int[] frameDurations = null;
    private AnimationDrawable frameDrawable;

    private ActionItem actionItem;
    private String token;
    private String custNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ar_activity_main);
        Intent intent = getIntent();
        // Each extra is read once here; an absent extra leaves its field null.
        actionItem = (ActionItem) intent.getSerializableExtra("actionItem");
        token = intent.getStringExtra("token");
        custNo = intent.getStringExtra("custNo");
        // Logs only whether a token was passed, printing *** in place of its value, or null when
        // it is absent.
        Logger.logDebug("ScanTest", "token=" + (token == null ? null : "***"));
        // Hardware acceleration for the window is requested only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        layoutInflater = LayoutInflater.from(this);
        rootLayout = (RelativeLayout) findViewById(R.id.activity_main);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);
        btnContainer = (RelativeLayout) findViewById(R.id.btnContainer);
        sampleText = (TextView) findViewById(R.id.sample_text);
        sampleText.setText("hello world!");
        // Both arrays get frameSlots (17) entries, all zero until filled.
        frameResIds = new int[frameSlots];
        frameDurations = new int[frameSlots];
        // Builds the looping rotation drawable and adds its image view to rootLayout now, so
        // rotationDrawable exists before btn2 can start it.
        initRotationAnimation();
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the overlay and shows the buttons again; only a later press
        // leaves the activity. The overlay views are dropped and released here.
        if (fragmentContainer.getVisibility() == View.VISIBLE) {
            fragmentContainer.removeAllViews();
            gamePlaySurfaceView = null;
            if (frameTitleView != null) {
                frameTitleView.release();
                frameTitleView = null;
            }
            if (takePictureView != null) {
                takePictureView.release();
                takePictureView = null;
            }
            if (animationView != null) {
                animationView.release();
                animationView = null;
            }
            imageAnimateView = null;
            personChargeView = null;
            // Hiding the container sends the next back press to the else branch, which closes the
            // activity.
            fragmentContainer.setVisibility(View.GONE);
            btnContainer.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gamePlaySurfaceView != null) {
            // The surface exists only between startGame and close or back, so it is resumed only
            // while a game is showing.
            gamePlaySurfaceView.resume();
        }
    }

    @Override
    protected void onPause() {
        if (gamePlaySurfaceView != null) {
            // The surface is paused before super.onPause, mirroring onResume, which resumes it
            // after super.onResume.
            gamePlaySurfaceView.pause();
        }
        super.onPause();
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btn1) {
            // btn1 and btn2 both go through startGame and differ only in the game id passed to
            // setGameId.
            startGame(1);
        } else if (id == R.id.btn2) {
            startGame(2);
            // The drawable loops until stopped, so it is started only when not already running;
            // repeated taps leave it running.
            if (rotationDrawable != null && !rotationDrawable.isRunning()) {
                rotationDrawable.start();
            }
            showPersonCharge();
        } else if (id >= R.id.btn3 && id <= R.id.btn3_8) {// 商品图片动画
            showImageAnimate(id - R.id.btn3);
        } else if (id == R.id.btn4) {// 扫描中
            // A new view is created on each tap and overwrites the field, so close and back
            // release only the latest one.
            takePictureView = new TakePictureView(this);
            fragmentContainer.addView(takePictureView);
            fragmentContainer.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.INVISIBLE);
            takePictureView.startRotation();
            // After 2000 ms the handler calls startScanning on whichever takePictureView is
            // current; if close or back has cleared it by then, nothing happens.
            handler.sendEmptyMessageDelayed(100, 2000);
        } else if (id == R.id.btn4_1) {// 标题
            frameTitleView = new FrameTitleView(this);
            fragmentContainer.addView(frameTitleView);
            fragmentContainer.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.INVISIBLE);
            frameTitleView.showTitle("snarscanbuy_title_saodianqiyinhongbao@2x.png", false);
        } else if (id == R.id.btn5) {// 底部的小动画
            // startBottomBounce also shows the container and hides the buttons itself.
            startBottomBounce();
        } else if (id == R.id.close) {
            // 回收所有资源，避免泄露
            fragmentContainer.setVisibility(View.GONE);
            // Each overlay view is removed from its parent, released where it has a release
            // method, and its field nulled, so a later tap builds a fresh one.
            if (frameTitleView != null) {
                fragmentContainer.removeView(frameTitleView);
                frameTitleView.release();
                frameTitleView = null;
            }
            if (takePictureView != null) {
                fragmentContainer.removeView(takePictureView);
                takePictureView.release();
                takePictureView = null;
            }
            if (bottomImageView != null) {
                // Listeners are removed before cancel because cancelling an AnimatorSet also
                // reports onAnimationEnd, where the listener would restart the set.
                if (bounceAnimatorSet != null) {
                    bounceAnimatorSet.removeAllListeners();
                    bounceAnimatorSet.cancel();
                    bounceAnimatorSet = null;
                }
                if(frameDrawable != null){
                    frameDrawable.stop();
                    frameDrawable = null;
                }
                bottomImageView.setVisibility(View.GONE);
                // The bounce view was added to rootLayout, not to fragmentContainer, so it is
                // removed from rootLayout.
                rootLayout.removeView(bottomImageView);
                bottomImageView = null;
            }
            if (gamePlaySurfaceView != null) {
                fragmentContainer.removeView(gamePlaySurfaceView);
                gamePlaySurfaceView = null;
            }
            if (imageAnimateView != null) {
                fragmentContainer.removeView(imageAnimateView);
                imageAnimateView = null;
            }
            if (personChargeView != null) {
                fragmentContainer.removeView(personChargeView);
                personChargeView = null;
            }
            if (animationView != null) {
                animationView.release();
                animationView = null;
            }
            btnContainer.setVisibility(View.VISIBLE);
            // Only requests a collection; the runtime may ignore it.
            System.gc();
        } else if (id == R.id.change) {// 切换动画
            // change acts only while a game surface exists; otherwise the tap is ignored.
            if (null != gamePlaySurfaceView) {
                gamePlaySurfaceView.playNextAnimate();
            }
        } else {// 跳转到其他游戏
            // Any id not matched above opens ARGameActivity.
            Intent intent = new Intent(this, ARGameActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 开始游戏
     */
    private void startGame(int gameId) {
        // The activity id is fixed, so both games load from the same package directory, with the
        // sprite files expected under the template's anim/scanbuy_res/leo folder.
        String actid = "214cbbb4-7239-42e2-baf4-e1c429010cd7";
        String statresDir = ArResManager.findCompletePackage(this, actid);
        StringBuilder sb = new StringBuilder();
        String resDir = StoreArAssets.findTemplateDir(statresDir);
        sb.append(resDir);
        sb.append("/anim/scanbuy_res/leo");
        gamePlaySurfaceView = new GamePlaySurfaceView(this, 5, sb.toString());
        gamePlaySurfaceView.setGameId(gameId, null);
        fragmentContainer.addView(gamePlaySurfaceView);
        fragmentContainer.setVisibility(View.VISIBLE);
        // GONE takes the buttons out of layout, unlike the INVISIBLE used in the btn4 branches,
        // which keeps their space.
        btnContainer.setVisibility(View.GONE);
    }

    // 显示图片动画
    private void showImageAnimate(int animateIndex) {
        // The bounce is restarted first, so any earlier bounce is released and a fresh one runs
        // alongside the product animation.
        startBottomBounce();
        // Inflated with no parent, so the view has no layout params until addView below gives it
        // the container's defaults.
        imageAnimateView = layoutInflater.inflate(R.layout.ar_layout_image_animate, null);
        animationView = (AnimationView) imageAnimateView.findViewById(R.id.animationView);
        // Moving fragmentContainer to the top of rootLayout's children makes it draw over the
        // bounce and rotation views, which were added to rootLayout directly.
        rootLayout.bringChildToFront(fragmentContainer);
        fragmentContainer.addView(imageAnimateView);
        fragmentContainer.setVisibility(View.VISIBLE);
        btnContainer.setVisibility(View.GONE);
        // The image pair is set before startScan, so the scan begins with the chosen product.
        setProductAnimation(animateIndex, animationView);
        animationView.startScan();
    }

    // 充电动画
    private void showPersonCharge() {
        personChargeView = layoutInflater.inflate(R.layout.ar_layout_person_charge, null);
        fragmentContainer.addView(personChargeView);

        // Read only after addView: a view inflated with a null parent gets its FrameLayout params
        // from that call, and before it the cast would see null.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) personChargeView.getLayoutParams();
        // These margins are raw pixels, not converted with dpToPx: 140 px on the right and 280 px
        // at the bottom.
        int margin_left = 140;
        int margin_down = 280;
        lp.rightMargin = margin_left;
        lp.bottomMargin = margin_down;

        FrameLayout layoutCharging = (FrameLayout) personChargeView.findViewById(R.id.charging);
        // The background and both images are read from files under the template's res folder; a
        // file that cannot be loaded leaves that view unchanged.
        ImageUtils2.setResourceBackground(layoutCharging, this, "", "snarscanbuy_Charging...@2x.png");

        ImageView charging_energy_1 = (ImageView) personChargeView.findViewById(R.id.charging_energy_1);
        loadScaledImage(charging_energy_1, "snarscanbuy_Charging_energy_1@2x.png", 60, 60, "");

        ImageView charging_energy_2 = (ImageView) personChargeView.findViewById(R.id.charging_energy_2);
        loadScaledImage(charging_energy_2, "snarscanbuy_Charging_energy_2@2x.png", 60, 60, "");

        // Reapplying the edited params after the images are set makes the container lay the view
        // out with the new margins.
        personChargeView.setLayoutParams(lp);

        fragmentContainer.setVisibility(View.VISIBLE);
        btnContainer.setVisibility(View.GONE);

        // 顺时针旋转
        RotateAnimation sra = ImageUtils2.createRotateAnimation(0.0f, 360f, 2000);
        // 逆时针旋转
        RotateAnimation dra = ImageUtils2.createRotateAnimation(0, -360f, 2000);

        // Each spin takes 2000 ms per turn and repeats forever, in opposite directions;
        // setAnimation begins each one when its view is next drawn rather than at once.
        charging_energy_1.setAnimation(sra);
        charging_energy_2.setAnimation(dra);
    }

    /**
     * 按序号设置商品图片和线稿图片
     */
    private void setProductAnimation(int animateIndex, AnimationView circleRotationView) {
        // The defaults equal case 4, so any index outside 0 to 8 also shows the bingxiang pair.
        String globallogo = "snarscanbuy_bingxiang_texture.png";
        String globalplogo = "snarscanbuy_bingxiang_wire.png";
        switch (animateIndex) {
            case 0:
                globallogo = "snarscanbuy_products_xiyiji.png";
                globalplogo = "snarscanbuy_products_xiyiji_line.png";
                break;
            case 1:
                globallogo = "snarscanbuy_products_phone.png";
                globalplogo = "snarscanbuy_products_phone_line.png";
                break;
            case 2:
                globallogo = "snarscanbuy_products_kongtiao.png";
                globalplogo = "snarscanbuy_products_kongtiao_line.png";
                break;
            case 3:
                globallogo = "snarscanbuy_products_dianfanbao.png";
                globalplogo = "snarscanbuy_products_dianfanbao_line.png";
                break;
            case 4:
                globallogo = "snarscanbuy_bingxiang_texture.png";
                globalplogo = "snarscanbuy_bingxiang_wire.png";
                break;
            case 5:
                globallogo = "snarscanbuy_products_SoybeanMachine.png";
                globalplogo = "snarscanbuy_products_SoybeanMachine_line.png";
                break;
            case 6:
                globallogo = "snarscanbuy_products_camera.png";
                globalplogo = "snarscanbuy_products_camera_line.png";
                break;
            case 7:
                globallogo = "snarscanbuy_products_notebookPC.png";
                globalplogo = "snarscanbuy_products_notebookPC_line.png";
                break;
            case 8:
                globallogo = "snarscanbuy_products_Kettle.png";
                globalplogo = "snarscanbuy_products_Kettle_line.png";
                break;
        }
        // The line drawing is passed first and the product texture second.
        circleRotationView.setImages(globalplogo, globallogo);
    }

    /* 弹框消除 */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null)
            popupWindow.dismiss();
        // Stops the looping bounce so that its restart listener does not keep firing after
        // destruction.
        releaseBottomBounce();
    }

    /**
     * Each step is skipped when its field is already null, so a call before any bounce, or a
     * second call, does nothing.
     */
    private void releaseBottomBounce() {
        if (bounceAnimatorSet != null) {
            // Listeners go first, as in close, so that cancel cannot reach the restart in
            // onAnimationEnd.
            bounceAnimatorSet.removeAllListeners();
            bounceAnimatorSet.cancel();
            bounceAnimatorSet = null;
        }
        if (frameDrawable != null) {
            frameDrawable.stop();
            frameDrawable = null;
        }
        if (bottomImageView != null) {
            rootLayout.removeView(bottomImageView);
            bottomImageView = null;
        }
    }

    /**
     * Created during field initialization on the activity's thread, so it runs on that thread's
     * looper. It ignores msg.what; the only message sent to it is the delayed 100 from btn4.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (takePictureView != null) {
                takePictureView.startScanning();
            }
        }
    };

    private void startBottomBounce() {
        // Releasing first means repeated calls replace the bounce view and its animators instead
        // of stacking them.
        releaseBottomBounce();
        bottomImageView = new ImageView(this);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Placed 80 dp above the bottom edge and centred, the same spot initRotationAnimation uses
        // for the rotation view.
        layoutParam.bottomMargin = ImageUtils2.dpToPx(this, 80);// 下边距80dp
        // The launcher icon is set as the background only on API 16 and later; it sits behind the
        // frame drawable that is set as the image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            ((View) bottomImageView).setBackgroundResource(R.mipmap.ic_launcher);
        rootLayout.addView(bottomImageView, layoutParam);

        buildFrameAnimation(bottomImageView, frameResIds, frameDurations);

        final AnimatorSet animatorSet = new AnimatorSet();
        // 上移动画
        ObjectAnimator upAnimator = ObjectAnimator.ofFloat(bottomImageView, "TranslationY", 0.0f, -50.0f);
        upAnimator.setDuration(250);
        // 下移动画
        ObjectAnimator downAnimator = ObjectAnimator.ofFloat(bottomImageView, "TranslationY", -50.0f, 0.0f);
        downAnimator.setDuration(250);
        // 右倾动画
        ObjectAnimator rightTiltAnimator = ObjectAnimator.ofFloat(bottomImageView, "rotation", 0.0f, 20.0f);
        rightTiltAnimator.setDuration(125);
        // 左倾动画
        ObjectAnimator leftTiltAnimator = ObjectAnimator.ofFloat(bottomImageView, "rotation", 20.0f, -20.0f);
        leftTiltAnimator.setDuration(125);
        // tiltAnimator and tiltAnimator1 finish the swing, from -20 to 20 degrees and then back to
        // 0.
        ObjectAnimator tiltAnimator = ObjectAnimator.ofFloat(bottomImageView, "rotation", -20.0f, 20.0f);
        tiltAnimator.setDuration(125);
        ObjectAnimator tiltAnimator1 = ObjectAnimator.ofFloat(bottomImageView, "rotation", 20.0f, 0.0f);
        tiltAnimator1.setDuration(125);

        // 设置动画融合
        animatorSet.play(upAnimator).with(rightTiltAnimator);
        animatorSet.play(upAnimator).with(leftTiltAnimator);
        // 上下动画融合
        animatorSet.play(downAnimator).after(upAnimator);
        // 下移和倾斜融合
        animatorSet.play(downAnimator).with(tiltAnimator);
        animatorSet.play(downAnimator).with(tiltAnimator1);
        // 组合动画
        animatorSet.play(leftTiltAnimator).after(rightTiltAnimator);
        // Chained this way, the rotation runs 0 to 20 to -20 to 20 to 0 in four 125 ms steps. That
        // spans the same 500 ms as the 250 ms rise followed by the 250 ms fall.
        animatorSet.play(tiltAnimator).after(leftTiltAnimator);
        animatorSet.play(tiltAnimator1).after(tiltAnimator);
        // Each time the set ends, the same set restarts after a 1500 ms delay, so the bounce loops
        // until its listeners are removed and it is cancelled.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 延迟启动
                animatorSet.setStartDelay(1500);
                animatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        bounceAnimatorSet = animatorSet;
        animatorSet.start();
        // The overlay is shown and the buttons hidden here even though the bounce view itself
        // lives in rootLayout.
        fragmentContainer.setVisibility(View.VISIBLE);
        btnContainer.setVisibility(View.GONE);
    }

    /**
     * Builds a looping frame drawable from raw resource ids and per-frame durations in ms, each
     * frame decoded as RGB_565 by decodeRawResource. Only the first frameCount entries of each
     * array are read, so both arrays must hold at least that many. The drawable is kept in
     * frameDrawable so release code can stop it.
     */
    public void buildFrameAnimation(ImageView imageView, int[] frameResId, int[] duration) {
        AnimationDrawable frameAnimation = new AnimationDrawable();
        for (int i = 0; i < frameCount; i++) {
            Drawable dw = new BitmapDrawable(ImageUtils2.decodeRawResource(this, frameResId[i]));
            frameAnimation.addFrame(dw, duration[i]);
        }
        // Repeats once started, but this method does not start it.
        frameAnimation.setOneShot(false);

        frameDrawable = frameAnimation;
        imageView.setImageDrawable(frameDrawable);
    }

    /**
     * Loads a file from the template's res folder plus subpath and scales it to width by height
     * dp; for example, 60 dp at density 2.0 gives 120 px. If the file cannot be decoded, the view
     * keeps its current image.
     */
    private void loadScaledImage(ImageView imageView, String filename, int width, int height, String subpath) {
        Bitmap binit = ImageUtils2.loadResourceBitmap(this, "", filename, subpath);
        if (binit != null) {
            Bitmap bitmap = ImageUtils2.scaleBitmap(binit, ImageUtils2.dpToPx(this, width), ImageUtils2.dpToPx(this, height));
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Builds a 16-frame looping drawable from files under the template's res/zhuanpan folder, at
     * 100 ms per frame, so one cycle lasts 1.6 s.
     */
    private void initRotationAnimation() {
        rotationDrawable = new AnimationDrawable();

        Drawable dw0 = new BitmapDrawable(ImageUtils2.loadResourceBitmap(this, "", "snarscanbuy_anim1_00000.png", "zhuanpan/"));
        rotationDrawable.addFrame(dw0, 100);
        Drawable dw1 = new BitmapDrawable(ImageUtils2.loadResourceBitmap(this, "", "snarscanbuy_anim1_00001.png", "zhuanpan/"));
        rotationDrawable.addFrame(dw1, 100);
        Drawable dw2 = new BitmapDrawable(ImageUtils2.loadResourceBitmap(this, "", "snarscanbuy_anim1_00002.png", "zhuanpan/"));
        rotationDrawable.addFrame(dw2, 100);
        Drawable dw3 = new BitmapDrawable(ImageUtils2.loadResourceBitmap(this, "", "snarscanbuy_anim1_00003.png", "zhuanpan/"));
        rotationDrawable.addFrame(dw3, 100);
        Drawable dw4 = new BitmapDrawable(ImageUtils2.loadResourceBitmap(this, "", "snarscanbuy_anim1_00004.png", "zhuanpan/"));
        rotationDrawable.addFrame(dw4, 100);
        Drawable dw5 = new BitmapDrawable(ImageUtils2.loadResourceBitmap(this, "", "snarscanbuy_anim1_00005.png", "zhuanpan/"));
        rotationDrawable.addFrame(dw5, 100);
        Drawable dw6 = new BitmapDrawable(ImageUtils2.loadResourceBitmap(this, "", "snarscanbuy_anim1_00006.png", "zhuanpan/"));
        rotationDrawable.addFrame(dw6, 100);
        Drawable dw7 = new BitmapDrawable(ImageUtils2.loadResourceBitmap(this, "", "snarscanbuy_anim1_00007.png", "zhuanpan/"));
        rotationDrawable.addFrame(dw7, 100);
        Drawable dw8 = new BitmapDrawable(ImageUtils2.loadResourceBitmap(this, "", "snarscanbuy_anim1_00008.png", "zhuanpan/"));
        rotationDrawable.addFrame(dw8, 100);
        Drawable dw9 = new BitmapDrawable(ImageUtils2.loadResourceBitmap(this, "", "snarscanbuy_anim1_00009.png", "zhuanpan/"));
        rotationDrawable.addFrame(dw9, 100);
        Drawable dw10 = new BitmapDrawable(ImageUtils2.loadResourceBitmap(this, "", "snarscanbuy_anim1_00010.png", "zhuanpan/"));
        rotationDrawable.addFrame(dw10, 100);
        Drawable dw11 = new BitmapDrawable(ImageUtils2.loadResourceBitmap(this, "", "snarscanbuy_anim1_00011.png", "zhuanpan/"));
        rotationDrawable.addFrame(dw11, 100);
        Drawable dw12 = new BitmapDrawable(ImageUtils2.loadResourceBitmap(this, "", "snarscanbuy_anim1_00012.png", "zhuanpan/"));
        rotationDrawable.addFrame(dw12, 100);
        Drawable dw13 = new BitmapDrawable(ImageUtils2.loadResourceBitmap(this, "", "snarscanbuy_anim1_00013.png", "zhuanpan/"));
        rotationDrawable.addFrame(dw13, 100);
        Drawable dw14 = new BitmapDrawable(ImageUtils2.loadResourceBitmap(this, "", "snarscanbuy_anim1_00014.png", "zhuanpan/"));
        rotationDrawable.addFrame(dw14, 100);
        Drawable dw15 = new BitmapDrawable(ImageUtils2.loadResourceBitmap(this, "", "snarscanbuy_anim1_00015.png", "zhuanpan/"));
        rotationDrawable.addFrame(dw15, 100);
        rotationDrawable.setOneShot(false);

        // This view is kept apart from bottomImageView, which startBottomBounce sets.
        ImageView rotationImageView = new ImageView(this);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParam.bottomMargin = ImageUtils2.dpToPx(this, 80);// 下边距80dp
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        }
        // Added directly to rootLayout at the same bottom-centre spot as the bounce view, so the
        // two overlap when both are shown.
        rootLayout.addView(rotationImageView, layoutParam);
        rotationImageView.setImageDrawable(rotationDrawable);
    }
}
