/*
 * Shows an activity map centered on the user's location, rotated by the orientation sensor or by
 * finger drags, with an AR surface on top, background music, a circular menu and an H5 rules or
 * over-limit page. Once the map has drawn a frame, refreshMapState builds the AR surface. From
 * then on each map frame turns the AR markers' saved geographic points into screen points, so the
 * models follow the map's rotation and tilt. The first pass reads the models' start screen
 * positions and converts them to coordinates, so markerPoints is filled once and then only
 * projected. Scan counts come from actionItem and from local broadcasts, and music and gyroscope
 * choices persist in the "player_state" preferences.
 */
package com.mivaro.ar.storear.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.mivaro.ar.storear.R;
import com.mivaro.ar.storear.model.ActionItem;
import com.mivaro.ar.storear.model.MapInfo;
import com.mivaro.ar.storear.model.UserActivityInfo;
import com.mivaro.ar.storear.utils.ArLog;
import com.mivaro.ar.storear.utils.H5JsInterface;
import com.mivaro.ar.storear.utils.StoreArAssets;
import com.mivaro.ar.storear.view.CircleMenu;
import com.mivaro.arshow.view.GamePlaySurfaceView;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.utils.routerUtil.PageRouterUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * AR活动地图主界面
 */
@SuppressWarnings("ALL")
public class MapActivity extends BaseActivity implements SensorEventListener, View.OnClickListener, BaiduMap.OnMapTouchListener, H5JsInterface.H5Callback {

    /**
     * COMPASS mode lets the location marker point along the direction given in the location data,
     * which onSensorChanged fills from the sensor angle when the location layer is on.
     */
    private static final MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.COMPASS;//定位图标样式，跟随指南针方向

    //相关控件
    private MapView mapView;// 存放地图的控件
    private BaiduMap baiduMap;//存放地图的数据
    private SensorManager sensorManager;
    /**
     * True until moveToLocation first runs, so only the first call pans and zooms the camera;
     * later calls only move the location marker.
     */
    private boolean needsCentering = true;//准备对准屏幕中心
    /**
     * Pixels of finger travel per degree of manual rotation; set in initViews to screenWidth /
     * 128.
     */
    private int rotationDivisor = 1;//旋转阻尼系数

    /**
     * Last finger position during a drag; 0 means "no previous point", so the first MOVE after UP
     * only records a position.
     */
    private int touchDownX;//触摸点坐标
    private int touchDownY;

    private int screenWidth;//屏幕宽度
    private int screenHeight;//屏幕高度

    /**
     * Sensor value that last rotated the map; new readings within 1 degree of it are ignored.
     */
    private double lastSensorValue = 0;//上次陀螺仪读数

    private double longtitude;//经度
    private double latitude;//纬度

    private boolean gpsEnabled;//GPS开关
    private LocationManager locationManager;//GPS位置管理器

    private SharedPreferences playerPrefs;//播放状态及陀螺仪开关存储

    private MediaPlayer musicPlayer;//播放器
    private ImageView voiceButton;//声音按钮

    /**
     * Holds modeNone or modeAr; read from preferences in initViews and passed on to the catch
     * screen.
     */
    private int playState = 1;//音乐播放状态
    private final int modeNone = 0;//不播放
    private final int modeAr = 1;//循环播放

    /**
     * Set only once the AR surface exists; transformMarkers does nothing while it is false.
     */
    private boolean markerTransReady = false;//分析图片完成后，才可以进行坐标转换
    /**
     * Geographic points of the AR markers, in the same order as the surface's x,y pairs;
     * collection and projection both lock on this list.
     */
    private List<LatLng> markerPoints;//缓存AR物体坐标，保证转换同步

    private View backView;//返回按钮
    private ImageView shareButton;//分享按钮
    private ImageView menuButton;//菜单按钮
    private ImageView catchButton;//扫描按钮
    private ImageView chunlianButton;//春联挑战地图页按钮变换
    private ImageView helpButton;//活动帮助按钮
    private ImageView gyroButton;//陀螺仪按钮

    private GamePlaySurfaceView gameSurface;//显示游戏界面的控件
    private FrameLayout container;//GLSurface容器

    private TextView remainingTimesText;//扫描次数页面元素

    /**
     * Read from the launching intent with a default of 2; the value 5 picks the other catch screen
     * and shows the couplet button.
     */
    private int enterMode;//入口标志
    private boolean shareEnabled = false;//是否分享
    private boolean limitEnabled = false;//是否限制次数
    /**
     * Scans left; while limitEnabled is true, a value of 0 brings up the over-count page.
     */
    private int remainingNum;//剩余次数

    /**
     * Whether the rules page is already in the web view, so the help menu item only shows it again
     * instead of reloading it.
     */
    private boolean urlLoaded;//H5已加载

    private CircleMenu circleMenu;//菜单控件

    private Handler handler;  //异步操作控制器

    /**
     * Last accepted sensor heading in whole degrees, added to mapRotation to rotate the map.
     */
    private int sensorAngle;//传感器角度
    /**
     * Degrees added by finger drags; rotateMap keeps it inside (-360, 360).
     */
    private int mapRotation;//手动调整地图角度

    private boolean hasGyroscope = false;//是否有陀螺仪
    private boolean gyroEnabled = true;//是否开启陀螺仪
    /**
     * Set by the first map frame callback; refreshMapState builds the AR surface only after this.
     */
    private boolean mapFrameDrawn = false;//地图Frame是否已被绘制完成

    /**
     * Starts at 1, so the location layer is off and sensor readings rotate the map itself instead
     * of the location marker.
     */
    private int locationState = 1;//定位图层状态，0为开启

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //自定义地图样式
        if (!TextUtils.isEmpty(resRootPath)) {
            // A style file already present under the resource root is used as is; otherwise the
            // bundled asset is copied into the app files directory and used from there.
            File configFile = new File(resRootPath + "/custom_config.json");
            //存在自定义样式文件则直接使用，否则从assets拷贝
            if (configFile.exists()) {
                MapView.setCustomMapStylePath(configFile.getAbsolutePath());
            } else {
                copyAssetConfig(this, "custom_config.txt");
            }
        }

        // Read before initViews, which decides from it whether to set up the couplet button.
        enterMode = getIntent().getIntExtra("enterMode", 2);
        setContentView(R.layout.arstore_activity_map);

        // Order matters: initViews creates the web view and the count text, which
        // loadActivityState may use for the over-count page and the remaining count.
        initViews();//初始化页面控件
        loadActivityState();//载入活动的状态
        // Only prepares the player; playback starts in onResume when the saved state is modeAr.
        initMusic();

        //地图样式
        MapView.setMapCustomEnable(true);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The list must exist before the first map frame, whose callback calls transformMarkers.
        markerPoints = new ArrayList<>();

        // Token update replaces token and actionItem, time update changes the remaining count, and
        // time out closes the activity; the receiver is removed in onDestroy.
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getApplicationContext());

        //广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mivaro.ar.storear.token.update");
        intentFilter.addAction("com.mivaro.ar.storear.time.update");
        intentFilter.addAction("com.mivaro.ar.storear.time.out");
        instance.registerReceiver(tokenReceiver, intentFilter);
    }

    /**
     * 载入活动状态
     */
    private void loadActivityState() {
        // Without user info the flags keep their current values and only the count text is
        // refreshed.
        if (actionItem != null && actionItem.getUserActivityInfo() != null) {
            remainingNum = actionItem.getUserActivityInfo().getRemainingNum();
            shareEnabled = actionItem.getUserActivityInfo().isShare();
            limitEnabled = actionItem.getUserActivityInfo().isLimit();
            //次数用完时显示超限页面
            if (limitEnabled && remainingNum == 0) {
                loadOverCountPage();
            }
        }
        updateTimesToast(limitEnabled, remainingNum);
    }

    /**
     * 拷贝配置
     * 从assets的customConfigdir目录读取样式文件，写入应用files目录，并设为自定义地图样式
     * @param context context
     * @param assetName asset文件名称
     */
    private void copyAssetConfig(Context context, String assetName) {
        // Reads the asset into a buffer sized by available(), writes it under getFilesDir() after
        // removing any earlier copy, then points the map style at that path.
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        String value = null;
        try {
            inputStream = context.getAssets().open("customConfigdir/" + assetName);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            value = context.getFilesDir().getAbsolutePath();
            File configFile = new File(value + "/" + assetName);
            if (configFile.exists()) {
                configFile.delete();
            }
            configFile.createNewFile();
            fileOutputStream = new FileOutputStream(configFile);
            fileOutputStream.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs after the finally block whether or not the copy succeeded.
        MapView.setCustomMapStylePath(value + "/" + assetName);
    }

    /**
     * 初始化页面控件
     */
    private void initViews() {
        loadBackIcon();

        // Without the gyroscope feature the gyro button stays hidden and gyroEnabled is forced to
        // false below, so finger drags rotate the map.
        hasGyroscope = getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);

        playerPrefs = getSharedPreferences("player_state", Context.MODE_PRIVATE);
        //读取播放模式
        playState = playerPrefs.getInt("state", modeAr);

        //陀螺仪开关
        gyroEnabled = playerPrefs.getBoolean("gyro", true);

        voiceButton = (ImageView) findViewById(R.id.ar_music);
        //播放状态和按钮样式
        if (playState == modeNone) {
            setButtonImage(voiceButton, "btn_voice_closed.png", 35);
        } else if (playState == modeAr) {
            setButtonImage(voiceButton, "btn_voice_open.png", 35);
        }
        //加载webView
        initWebView(this);
        //判断是否第一次，加载活动规则的H5页面
        if (playerPrefs.getBoolean(activityId + "_isFirst", true) && webView != null) {
            // paramsJson is what the H5 page receives; module 'rule' selects the rules view.
            paramsJson = "{module:'rule', canShare:true, overCount:true, data:{}}";
            if (!TextUtils.isEmpty(h5Url)) {
                webView.getSettings().setSavePassword(false);
                webView.loadUrl(h5Url);
                urlLoaded = true;
            }
            SharedPreferences.Editor editor = playerPrefs.edit();
            editor.putBoolean(activityId + "_isFirst", false);
            editor.commit();
        }

        remainingTimesText = (TextView) findViewById(R.id.times_toast);
        backView = findViewById(R.id.iv_back);//返回
        backView.bringToFront();

        //显示陀螺仪按钮
        if (hasGyroscope) {
            gyroButton = (ImageView) findViewById(R.id.map_gyro);
            gyroButton.setVisibility(View.VISIBLE);
            if (gyroEnabled) {
                setButtonImage(gyroButton, "btn_tly_on.png", 40);
            } else {
                setButtonImage(gyroButton, "btn_tly_off.png", 40);
            }
            gyroButton.setOnClickListener(gyroClickListener);
        } else {
            gyroEnabled = false;
        }

        menuButton = (ImageView) findViewById(R.id.iv_plus);
        setButtonImage(menuButton, "btn_menu.png", 40);

        shareButton = (ImageView) findViewById(R.id.ar_share);
        setButtonImage(shareButton, "btn_share.png", 35);

        helpButton = (ImageView) findViewById(R.id.ar_help);
        setButtonImage(helpButton, "btn_help.png", 35);

        //底图
        mapView = (MapView) findViewById(R.id.bmapView);
        //放大地图
        ViewGroup.LayoutParams params = mapView.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The map view is made 1.6 times the screen height; for example, a 1920 px screen gives a
        // 3072 px map.
        params.height = (int) (dm.heightPixels * 1.6f);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        //根据屏幕尺寸来计算地图的偏转阻尼系数
        rotationDivisor = screenWidth / 128;


        mapView.showScaleControl(false);//隐藏比例尺
        mapView.showZoomControls(false);//隐藏缩放控件
        //找到缩放按钮
        View zoomControl = mapView.getChildAt(1);
        //隐藏缩放和比例尺控件
        if (zoomControl != null) {
            if (zoomControl instanceof ImageView || zoomControl instanceof ZoomControls) {
                zoomControl.setVisibility(View.GONE);
            }
        }
        baiduMap = mapView.getMap();

        //定位配置
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                locationMode, true, null));
        // locationState is 1 at this point, so the location layer starts disabled.
        if (locationState == 0) {
            // 开启定位图层
            baiduMap.setMyLocationEnabled(true);
        } else {
            baiduMap.setMyLocationEnabled(false);
        }

        //设置百度地图触摸的事件监听器
        baiduMap.setOnMapTouchListener(this);

        //设置OnMapDrawFrameCallback来接收地图循环回调，进行坐标的转换；
        //可以监听到地图的视角，将图像绘制到地图上
        baiduMap.setOnMapDrawFrameCallback(new BaiduMap.OnMapDrawFrameCallback() {

            @Override
            public void onMapDrawFrame(GL10 gl10, MapStatus mapStatus) {

            }

            @Override
            public void onMapDrawFrame(MapStatus mapStatus) {
                // Fires for each drawn frame; the first one sets mapFrameDrawn so refreshMapState
                // can build the AR surface.
                mapFrameDrawn = true;
                if (gameSurface == null) {
                    // The handler was created on the UI thread in initViews, so the surface is
                    // built there; while gameSurface stays null, every frame posts another
                    // refresh.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshMapState();
                        }
                    });
                }
                // Runs every frame but does nothing until the AR surface has set markerTransReady.
                transformMarkers();//调用转换坐标点
            }
        });

        //地图交互控制器
        UiSettings uiSettings = baiduMap.getUiSettings();
        // Built-in gestures are turned off; drags reach onTouch instead, where they rotate the
        // map.
        uiSettings.setScrollGesturesEnabled(false);//禁止拖动地图
        uiSettings.setZoomGesturesEnabled(false);//禁止缩放
        uiSettings.setOverlookingGesturesEnabled(false);//禁止俯视
        uiSettings.setCompassEnabled(false);

        // initLocation sets gpsEnabled, which locateUser checks before asking the location
        // service.
        initLocation();//检查GPS开关
        locateUser();//用户位置定位

        // Applies a fixed tilt of -10 after the move to the user's location.
        setOverlook(-10);//默认俯视角度

        container = (FrameLayout) findViewById(R.id.contrainer);

        //中心扫描按钮
        catchButton = (ImageView) findViewById(R.id.iv_map_catch);
        RelativeLayout.LayoutParams catchParams = new RelativeLayout.LayoutParams(catchButton.getLayoutParams());
        // Centers the 90 dp button horizontally and places its center at 80 percent of screen
        // height; for example, a 1080 px width at 3 px per dp gives a left margin of 540 - 135 =
        // 405.
        catchParams.leftMargin = screenWidth / 2 - StoreArAssets.dpToPx(this, 45);
        catchParams.topMargin = (int) (screenHeight * 0.8f) - StoreArAssets.dpToPx(this, 45);
        catchButton.setLayoutParams(catchParams);
        // Loads the icon for this activity id; if none is found, the layout's image stays.
        Bitmap icon = StoreArAssets.loadResBitmap(this, activityId, "btn_mapcatch.png");
        if (icon != null) {
            icon = StoreArAssets.scaleBitmap(icon, StoreArAssets.dpToPx(this, 90), StoreArAssets.dpToPx(this, 90));
            catchButton.setImageBitmap(icon);
        }
        catchButton.setOnClickListener(this);

        //春联的选择页面跳转按钮
        if (enterMode == 5) {
            chunlianButton = (ImageView) findViewById(R.id.iv_chunlian);
            setButtonImage(chunlianButton, "btn_help.png", 35);
            chunlianButton.setOnClickListener(this);
        }
        circleMenu = (CircleMenu) findViewById(R.id.sm_menu);
        // Also used by the frame callback to post refreshMapState; its pending tasks are cleared
        // in onDestroy.
        handler = new Handler();

        //菜单先展开，1.5秒后收起
        circleMenu.expand();
        // The delayed collapse is one of the callbacks that onDestroy removes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                circleMenu.collapse();
            }
        }, 1500);

        //菜单点击事件
        circleMenu.setOnMenuItemClickListener(new CircleMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(View view, int position) {
                //分享
                if (position == 1) {
                    StatisticsTools.setClickEvent("arstore_ms05");
                    performShare();
                }
                //音乐
                else if (position == 2) {
                    StatisticsTools.setClickEvent("arstore_ms04");
                    // With no player, for example after initMusic failed, the state does not
                    // change but is still saved below.
                    if (musicPlayer != null && playState == modeNone) {
                        musicPlayer.start();
                        playState = modeAr;
                        setButtonImage(voiceButton, "btn_voice_open.png", 35);//起用
                    } else if (musicPlayer != null && playState == modeAr) {
                        musicPlayer.pause();
                        playState = modeNone;
                        setButtonImage(voiceButton, "btn_voice_closed.png", 35);//禁用
                    }

                    //保存播放状态
                    SharedPreferences.Editor editor = playerPrefs.edit();
                    editor.putInt("state", playState);
                    editor.apply();
                }
                //如果是3，就是帮助；
                else if (position == 3) {
                    if (webView != null) {
                        webView.getSettings().setSavePassword(false);
                        StatisticsTools.setClickEvent("arstore_ms03");
                        paramsJson = "{module:'rule', canShare:true, overCount:true, data:{}}";
                        if (!TextUtils.isEmpty(h5Url)) {
                            // The first tap loads the URL; later taps only make the view visible
                            // again, since takeScreenshot hides the web view without clearing it.
                            if (!urlLoaded) {
                                webView.loadUrl(h5Url);
                                urlLoaded = true;
                            } else {
                                webView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * 初始化AR图像的显示配置
     */
    private void initGameView() {
        // Built at most once per resume: onPause removes the surface and sets it to null, and
        // refreshMapState in onResume builds it again once a frame has been drawn.
        if (gameSurface == null) {
            String configPath = resRootPath + "/anim/model/configure.md";
            // Engine mode 3 and the model configuration path under the resource root are passed to
            // the surface as they are.
            gameSurface = new GamePlaySurfaceView(this, 3, configPath);
            gameSurface.setWidthAndHeight(screenWidth, screenHeight);
            gameSurface.setZOrderMediaOverlay(true);
            // Map names are joined with "|" in list order, so names a, b and c give "a|b|c"; with
            // no names the node "aries" is shown.
            String configShowNodes = "";
            if (actionItem != null) {
                List<MapInfo> mapInfos = actionItem.getMapInfoList();
                if (mapInfos != null) {
                    for (int i = 0; i < mapInfos.size(); i++) {
                        if (i != 0) {
                            configShowNodes += "|";
                        }
                        configShowNodes += mapInfos.get(i).getMapName();
                    }
                }
            }
            if (!TextUtils.isEmpty(configShowNodes)) {
                gameSurface.setShowNodes(configShowNodes);
            } else {
                gameSurface.setShowNodes("aries");
            }
            gameSurface.setFireListener(new GamePlaySurfaceView.IFireListener() {

                @Override
                public void onChangeNodeStatusNotifier(int curModel) {

                }
            });

            // Added at index 0, then brought to front, so it ends up above the container's other
            // children; setZOrderMediaOverlay layers its surface over the map's.
            container.addView(gameSurface, 0);
            gameSurface.setAlpha(0.99f);
            gameSurface.bringToFront();
            //引擎端接收的onTouchEvent时间
            gameSurface.setOnTouchListener(new GamePlaySurfaceView.OnTouchEventListener() {
                @Override
                public void onEventUp(float x, float y) {
                }
            });
            // Enables transformMarkers, whose next call collects the marker points if the list is
            // empty.
            markerTransReady = true;
        }
    }

    /**
     * 跳转扫描AR页面
     */
    private void startCatch(int mapIndex) {
        StatisticsTools.setClickEvent("arstore_ms01");
        //判断次数
        if (limitEnabled && remainingNum <= 0) {
            loadOverCountPage();
        } else {
            Intent intent;
            // Mode 5 opens NianshouCatchActivity; every other mode opens CatchActivity.
            if (enterMode == 5) {
                intent = new Intent(this, NianshouCatchActivity.class);
            } else {
                intent = new Intent(this, CatchActivity.class);
            }
            intent.putExtra("actionItem", actionItem);
            intent.putExtra("token", token);
            intent.putExtra("custNo", custNo);
            // If the index is out of range or the list is missing, no mapName extra is sent.
            if (actionItem != null && actionItem.getMapInfoList() != null && mapIndex >= 0 && mapIndex < actionItem.getMapInfoList().size()) {
                intent.putExtra("mapName", actionItem.getMapInfoList().get(mapIndex).getMapName());
            }
            // Lets the catch screen keep the same music choice.
            intent.putExtra("playState", playState);
            startActivity(intent);
        }
    }

    /**
     * 将markers的百度地图经纬度坐标转换成屏幕坐标
     */
    private void transformMarkers() {
        // If the projection is null, nothing is projected this frame.
        Projection projection = baiduMap.getProjection();//返回地理坐标与屏幕坐标转换的实例
        //判断是否有点转化
        if (markerTransReady) {
            //判断是否有经纬度集合，如果没有则先收集marker经纬度
            if (markerPoints.size() <= 0) {
                //收集marker的经纬度坐标
                collectMarkerPoints();
            }
            //将marker的经纬度坐标转换成屏幕坐标
            if (gameSurface != null && projection != null && markerPoints.size() > 0) {
                synchronized (markerPoints) {
                    //保证转换和初始化的同步
                    float[] posExts = new float[markerPoints.size() * 2];
                    int i = 0;
                    for (LatLng latLng : markerPoints) {
                        //经纬度转屏幕坐标
                        Point point = projection.toScreenLocation(latLng);
                        posExts[i++] = point.x;
                        posExts[i++] = point.y;
                    }
                    // Sends the new screen positions every frame so the models follow the map's
                    // rotation and tilt.
                    gameSurface.transModelExt(posExts);
                }
            }
        }
    }

    /**
     * 收集AR物体屏幕坐标对应的经纬度
     */
    private void collectMarkerPoints() {
        //获取AR模型里面的有效点
        float[] posExts = gameSurface.getStartSignsPosExt();
        // The surface's start positions come as flat x,y pairs; each pair is mapped to a LatLng
        // with the current projection, so later frames can project it back as the map moves.
        if (posExts != null) {
            int length = posExts.length;
            ArLog.debug("MapActivity", "length = " + length);
            // The list is cleared before the lock; with a null projection it stays empty, and
            // collection is tried again on the next frame.
            markerPoints.clear();//清空旧坐标
            Projection projection = baiduMap.getProjection();
            //与坐标转换同步
            synchronized (markerPoints) {
                if (posExts != null && length > 0 && projection != null) {
                    //i=0,i=2,i=4,i=6，采集偶数的点的x，y坐标
                    for (int i = 0; i < length; i += 2) {
                        //将屏幕位置转为地理坐标
                        LatLng item = projection.fromScreenLocation(new Point((int) posExts[i], (int) posExts[i + 1]));
                        ArLog.debug("MapActivity", "marker " + (i / 2) + "= (" + item.latitude + ", " + item.longitude + ")");
                        markerPoints.add(item);//添加到集合
                    }
                }
            }
            ArLog.debug("MapActivity", "marker size = " + markerPoints.size());
        }
    }

    /**
     * 定位到用户所在的位置
     */
    private void locateUser() {
        //初始经纬度
        longtitude = 116.403907;
        // These defaults stay when the host app check fails, GPS is off, or the service has no
        // fix.
        latitude = 39.915119;

        //定位到最新的经纬度上
        if ((StoreArAssets.isEbuyApp(this) || StoreArAssets.isMsdApp(this)) && gpsEnabled) {
            LocationService locationService = ((SNApplication) getApplication()).getLocationService();//获得定位服务对象
            //保存经纬度
            if (locationService != null && locationService.getLocation() != null) {
                EBuyLocation gdLocation = locationService.getLocation();
                longtitude = gdLocation.longitude;
                latitude = gdLocation.latitude;
            }
        }

        // Arguments go latitude first, then longitude.
        moveToLocation(latitude, longtitude);//将视角定位到经纬度上
    }

    /**
     * 移动视角
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void moveToLocation(double latitude, double longitude) {
        // On the first call only, pans to the point and then zooms in by 6.5 levels from the
        // current zoom, both as animations.
        if (needsCentering) {
            //改变地图的状态
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
            baiduMap.animateMapStatus(u);//移动至指定的地图位置
            MapStatusUpdate zoom = MapStatusUpdateFactory.zoomBy(6.5f);
            baiduMap.animateMapStatus(zoom);//设置地图放大
            needsCentering = false;
        }
        // Updates the location marker on every call, with no direction set.
        MyLocationData.Builder builder = new MyLocationData.Builder();
        builder.latitude(latitude);
        builder.longitude(longitude);
        MyLocationData locationData = builder.build();
        baiduMap.setMyLocationData(locationData);
    }

    @Override
    protected void onActivityInfoLoaded(UserActivityInfo userActivityInfo) {
        // Ignored when either value is null; otherwise the new info replaces the old one and the
        // counts and text are reloaded.
        if (userActivityInfo != null && actionItem != null) {
            actionItem.setUserActivityInfo(userActivityInfo);
            loadActivityState();
        }
    }

    /**
     * 转动地图
     *
     * @param delta 手指偏移量
     */
    private void rotateMap(int delta) {
        //手动角度 = 偏移量/阻尼系数
        mapRotation += delta / rotationDivisor;
        //不能超出360点范围
        mapRotation = mapRotation % 360;
        //叠加传感器角度后的偏转角度
        int rotateAngle = (sensorAngle + mapRotation) % 360;
        // Integer division drops small drags: with a divisor of 8, a delta of 7 adds 0. Java's %
        // keeps the sign, so mapRotation stays inside (-360, 360) and the sum can be negative; for
        // example, sensorAngle 350 plus mapRotation 20 gives 10.
        ArLog.debug("MapView", "rotateAngle : " + rotateAngle);
        //MapStatusUpdate 描述地图状态将要发生的变化
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(baiduMap.getMapStatus()).rotate(rotateAngle).build());
        //动画过渡 移动到制定地图位置的动画效果。
        baiduMap.animateMapStatus(u);
    }


    /**
     * 按传感器角度旋转地图
     */
    private void applyHeading() {
        // Same angle formula as rotateMap, with no drag added; target, zoom and tilt stay as they
        // are and only the rotation changes.
        int rotateAngle = (sensorAngle + mapRotation) % 360;
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(baiduMap.getMapStatus()).rotate(rotateAngle).build());
        baiduMap.animateMapStatus(u);
    }

    /**
     * 设置俯视角度
     *
     * @param overlookAngle 俯视角度
     */
    private void setOverlook(int overlookAngle) {
        // Keeps every other status field and replaces only the tilt.
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(baiduMap.getMapStatus()).overlook(overlookAngle).build());
        baiduMap.animateMapStatus(u);
    }


    /**
     * 载入并设置按钮的图片
     *
     * @param imageButton 按钮view
     * @param imageName   图片名
     * @param dpSize      尺寸,dp为单位
     */
    private void setButtonImage(ImageView imageButton, String imageName, int dpSize) {
        // If the image can't be loaded the button keeps its current image; otherwise the image is
        // scaled to a square of dpSize dp.
        Bitmap icon = StoreArAssets.loadResBitmap(this, activityId, imageName);
        if (icon != null) {
            icon = StoreArAssets.scaleBitmap(icon, StoreArAssets.dpToPx(this, dpSize), StoreArAssets.dpToPx(this, dpSize));
            imageButton.setImageBitmap(icon);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // The AR surface is dropped on pause, and markerTransReady stays off until onResume
        // rebuilds the surface through refreshMapState.
        if (gameSurface != null) {
            //移除AR图层
            container.removeView(gameSurface);
            gameSurface = null;
            markerTransReady = false;
        }
        // Pauses only while music is on, so onResume continues from the same point.
        if (musicPlayer != null && playState == modeAr) {
            musicPlayer.pause();
        }
        //收起菜单
        if (circleMenu != null) {
            circleMenu.collapse();
        }

        //注销GPS开关状态监听
        unregisterLocationObserver();
    }

    @Override
    public String getPagerStatistics() {
        return "AR活动平台-活动首页";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The orientation listener is registered only when gyroEnabled is true, and it is removed
        // in onStop.
        mapView.onResume();
        //注册监听函数
        if (gyroEnabled) {
            //获得默认感应器
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_UI);
        }
        // Resumes playback that onPause paused.
        if (musicPlayer != null && playState == modeAr) {
            musicPlayer.start();
        }
        //刷新AR图层
        refreshMapState();
        //注册GPS开关状态监听
        registerLocationObserver();
    }

    @Override
    protected void onStop() {
        //取消陀螺仪
        sensorManager.unregisterListener(this);
        // Unregistering here stops readings while the activity is not visible; onResume registers
        // the listener again.
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate and turns the custom map style flag back
        // off.
        super.onDestroy();
        //注销广播
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(tokenReceiver);

        MapView.setMapCustomEnable(false);
        mapView.onDestroy();
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        if (handler != null) {
            // Removes the pending menu collapse and any refreshMapState still posted.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Touches come from the map; coordinates are cut to whole pixels.
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://开始触屏
                //收起菜单
                if (circleMenu != null) {
                    circleMenu.collapse();
                }
                break;
            case MotionEvent.ACTION_UP:
                //抬起上下归零
                touchDownX = 0;
                touchDownY = 0;
                break;

            //在屏幕上滑动
            case MotionEvent.ACTION_MOVE:
                //计算上次手指触控点的位置和这次移动后的位置之间的坐标
                if (touchDownX > 0) {
                    // Above the 80 percent line deltaX is flipped; on the left half vertical
                    // motion adds and on the right half it subtracts, so circling the finger turns
                    // the map. Example: upper left, moving 10 px left and 10 px down gives deltaX
                    // 10 after the flip, and delta 20.
                    int deltaX = touchX - touchDownX;
                    int deltaY = touchY - touchDownY;

                    //上半屏
                    if (touchY < screenHeight * 0.8) {
                        deltaX = -deltaX;
                    }
                    int delta = 0;

                    if (touchX < screenWidth / 2) {
                        delta = deltaX + deltaY;
                    } else {
                        delta = deltaX - deltaY;
                    }

                    // While the sensor drives rotation, drags are ignored; on a 1080 px screen a
                    // delta of 20 adds 2 degrees.
                    if (!gyroEnabled) {
                        rotateMap(delta);
                    }
                }

                // An x position of exactly 0 also reads as "no previous point" on the next move.
                touchDownX = touchX;
                touchDownY = touchY;

                break;
            default:
                break;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        //传入0~360度度值,当读数为NaN时让监听失效，防止崩溃。
        double value = event.values[0];

        //判断是否为NaN
        if (new Double(value).isNaN()) {
            // A NaN reading turns the sensor path off for this session: the listener is removed,
            // both flags are cleared and the button is hidden, so drags rotate the map; the saved
            // "gyro" preference is not changed.
            sensorManager.unregisterListener(this);
            //陀螺仪不存在
            hasGyroscope = false;
            gyroEnabled = false;
            gyroButton.setVisibility(View.GONE);
        } else {
            //如果旋转角度变化大于1，就用这个角度矫正地图朝向
            if (Math.abs(value - lastSensorValue) > 1) {

                // Example: after 90.0, a reading of 90.6 is skipped, while 91.5 sets sensorAngle
                // to 91, since the cast truncates rather than rounds.
                sensorAngle = (int) value;
                //开启定位图层时，更新定位图标方向
                if (locationState == 0) {
                    // With the location layer on, only the marker's direction changes and the map
                    // stays as it is.
                    int rotateAngle = (sensorAngle + mapRotation) % 360;
                    MyLocationData locationData = new MyLocationData.Builder().direction(rotateAngle).latitude(latitude).longitude(longtitude).build();
                    baiduMap.setMyLocationData(locationData);
                } else {
                    //角度变更
                    applyHeading();
                }
                //记录本次读数
                lastSensorValue = value;
            }
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 初始化音乐
     */
    private void initMusic() {
        // The player loops the file under the resource root; if preparing throws IOException it is
        // released and set to null, and the other uses check for null.
        String configPath = resRootPath + "/music/mapbg.mp3";
        musicPlayer = new MediaPlayer();
        try {
            musicPlayer.setLooping(true);
            musicPlayer.setDataSource(configPath);
            musicPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    /**
     * 更新顶部剩余次数
     *
     * @param isLimit   是否显示
     * @param leftTimes 剩余次数
     */
    private void updateTimesToast(boolean isLimit, int leftTimes) {
        // The text shows only when the limit is on and the count is 0 or more.
        if (remainingTimesText != null) {
            //显示剩余次数
            if (isLimit) {
                remainingTimesText.setVisibility(View.VISIBLE);
                if (leftTimes >= 0) {
                    // The colored span covers the count's digits, taken to start at index 5 of the
                    // formatted string; for example, 12 colors indices 5 to 7 (end exclusive).
                    String leftTimeString = String.format(getResources().getString(R.string.ar_store_scan_left_times), leftTimes);
                    int fontColor = ContextCompat.getColor(this, R.color.remaining_time);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(fontColor);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(leftTimeString);
                    spannableStringBuilder.setSpan(colorSpan, 5, String.valueOf(leftTimes).length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    remainingTimesText.setText(spannableStringBuilder);
                } else {
                    remainingTimesText.setVisibility(View.GONE);
                }
            } else {
                remainingTimesText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 检查GPS开关
     */
    private void initLocation() {
        // Also runs on each token broadcast, which can show the no-GPS toast again.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsEnabled) {
            SuningToast.showMessage(MapActivity.this, R.string.ar_store_no_gps);
        }
    }

    /**
     * 载入超过限制次数页面
     */
    private void loadOverCountPage() {
        if (webView != null) {
            webView.getSettings().setSavePassword(false);
            // canShare follows the user info; the same h5Url is loaded and paramsJson picks the
            // over-count module.
            paramsJson = "{module:'loadOverCount', canShare:" + shareEnabled + ", overCount:true, data:{}}";
            webView.loadUrl(h5Url);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void downloadJointPic() {

    }

    @Override
    public void useDefaultJointPic() {
        // This H5 callback closes the activity.
        finish();//关闭activity
    }

    @Override
    public void takeScreenshot() {
        // runOnUiThread makes the visibility change run on the UI thread, whatever thread calls
        // this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDownload(String event, String data) {

    }

    @Override
    public void shareImage(String image) {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_map_catch) {
            //判断模式，跳转
            if (actionItem != null && actionItem.getMapInfoList() != null) {

                //判断是否有地图信息，随机选取扫描的对象id
                int mapCount = actionItem.getMapInfoList().size();
                if (mapCount > 0) {
                    // Example with 3 maps: Math.random() * 3 lies in [0, 3), so the cast gives 0,
                    // 1 or 2 and the modulo leaves it unchanged.
                    int mapIndex = (int) (Math.random() * mapCount) % mapCount;
                    startCatch(mapIndex);
                }
            }
        } else if (viewId == R.id.iv_chunlian) {
            // Reloads the config on each tap; the year is empty when no config is found.
            activityConfig = StoreArAssets.loadConfig(this, activityId);
            String year = activityConfig != null ? activityConfig.getYear() : "";
            StringBuilder builder = new StringBuilder("http://203.0.113.150:8080/index.html?");
            // Appends the activity id, customer number and year, each after a "#"; the URL is
            // routed only when isEbuyApp is true.
            builder.append("#").append(activityId).append("#").append(custNo).append("#").append(year);
            //获取路由路径工具类实例
            PageRouterUtils pageRouterUtils = PageRouterUtils.getInstance();
            //跳转到H5页面
            if (StoreArAssets.isEbuyApp(this)) {
                pageRouterUtils.route(6, "1002", builder.toString());
            }
        }
    }

    /**
     * 地图绘制后初始化AR图层，并启用扫描按钮
     */
    private void refreshMapState() {
        // Called from onResume, the frame callback and the GPS observer; the surface is built only
        // after a frame has drawn, while the catch button is enabled on every call.
        if (mapFrameDrawn) {
            initGameView();
        }
        if (catchButton != null) {
            catchButton.setEnabled(true);
        }
    }

    /**
     * 注册定位开关监听
     */
    private void registerLocationObserver() {
        // Watches the allowed location providers setting; registered in onResume and removed in
        // onPause.
        getContentResolver().registerContentObserver(
                Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false, locationObserver);
    }

    /**
     * 注销定位开关监听
     */
    private void unregisterLocationObserver() {
        getContentResolver().unregisterContentObserver(locationObserver);
    }

    /***
     * 陀螺仪开关点击监听
     */
    View.OnClickListener gyroClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StatisticsTools.setClickEvent("arstore_ms02");

            // The toggle takes effect at once and is saved under "gyro".
            if (gyroEnabled) {
                sensorManager.unregisterListener(MapActivity.this);
                setButtonImage(gyroButton, "btn_tly_off.png", 40);
                gyroEnabled = false;
            } else {
                sensorManager.registerListener(MapActivity.this,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                        SensorManager.SENSOR_DELAY_UI);
                setButtonImage(gyroButton, "btn_tly_on.png", 40);
                gyroEnabled = true;
            }
            SharedPreferences.Editor editor = playerPrefs.edit();
            editor.putBoolean("gyro", gyroEnabled);
            editor.apply();//编辑完成，应用
        }
    };

    /**
     * 活动token及次数更新广播
     */
    private BroadcastReceiver tokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //更新token
            if (TextUtils.equals(action, "com.mivaro.ar.storear.token.update")) {
                // An empty token is ignored and the current one is kept.
                String newToken = intent.getStringExtra("token");
                if (!TextUtils.isEmpty(newToken)) {
                    token = newToken;
                }
                ActionItem newActionItem = (ActionItem) intent.getSerializableExtra("actionItem");
                if (newActionItem != null) {
                    actionItem = newActionItem;
                    loadActivityState();
                }
                // Rechecks GPS, which can show the toast again when it is off.
                initLocation();

            }
            //更新剩余次数
            else if ((TextUtils.equals(action, "com.mivaro.ar.storear.time.update"))) {
                // If the extra is missing the count drops by one but not below 0; for example, 3
                // becomes 2 and 0 stays 0.
                remainingNum = intent.getIntExtra("remainingNum", remainingNum - 1 < 0 ? 0 : remainingNum - 1);
                if (actionItem != null && actionItem.getUserActivityInfo() != null) {
                    actionItem.getUserActivityInfo().setRemainingNum(remainingNum);
                }
                if (limitEnabled && remainingNum == 0) {
                    loadOverCountPage();
                }
                updateTimesToast(limitEnabled, remainingNum);
            }
            //活动超时
            else if (TextUtils.equals(action, "com.mivaro.ar.storear.time.out")) {
                // Activity time out closes this screen.
                finish();
            }
        }
    };

    /**
     * GPS开关状态监听
     */
    private ContentObserver locationObserver = new ContentObserver(null) {
        // The observer has no handler, so its callback isn't tied to the UI thread; the update is
        // moved there below.
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            //更新UI
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only gpsEnabled is refreshed; the map is not centered again.
                    gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    refreshMapState();
                }
            });
        }
    };
}
