/*
 * Lets the user pick an address on a Baidu map and returns it to the calling screen. A location
 * client keeps the user's position on the map and centers on the first fix. Map taps, POI taps,
 * suggestion picks and the my-location button each put down a single marker and start a reverse
 * geocode. That geocode fills the shared static address fields and the address label. Typing in
 * the search box asks for suggestions limited to the city from the last reverse geocode, so no
 * search runs while that city is empty. Confirm sends the district, city, street address and point
 * back with result code 100.
 */
package com.melterio.yugu.goretail.ui.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.base.BaseActivity;

import java.util.Objects;

public class MapActivity extends BaseActivity implements View.OnClickListener {

    MapView baiduMap;
    FloatingActionButton fabMyLocation, fabConfirm;
    TextView tvAddress;
    AppCompatAutoCompleteTextView etSearch;
    ImageView ivSearch;
    ImageView ivDelete;

    private String baidu_latitude;
    private String baidu_longitude;
    public static String userAddress;
    /**
     * These static fields are written by the reverse-geocode callback and read by the confirm
     * button. Being static, they outlive this activity.
     */
    public static String addressArea;
    public static String selectAddress;

    /**
     * City from the last reverse geocode. It scopes suggestion searches, and while it is empty
     * both the text watcher and the editor action skip searching.
     */
    private static String addressState;
    /**
     * Set by the location listener only when a fix carries an address string. The my-location
     * button does nothing while it is null.
     */
    public static LatLng userBaiduLatLng;
    public static LatLng selectBaiduLatLng;
    public static BaiduMap mBaiduMap;
    LinearLayout llClose;
    //定位
    public LocationClient mLocationClient = null;
    //地址搜索
    private SuggestionSearch mSuggestionSearch;
    /**
     * Suggestion keys from the latest result, rebuilt on each callback. It is null when the result
     * has no suggestion list, and then the adapter and dropdown are left as they were.
     */
    private String[] items;
    /**
     * Set to false while a picked suggestion replaces the text. That text change then closes the
     * dropdown and resets the flag instead of requesting suggestions again.
     */
    private boolean isFromUserInput = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_map);
        setBaseTitle(false);
    }

    @Override
    public void initView() {
        baiduMap = findViewById(R.id.baidu_map);
        fabMyLocation = findViewById(R.id.fab_my_location);
        fabMyLocation.setOnClickListener(this);
        fabConfirm = findViewById(R.id.fab_confirm);
        fabConfirm.setOnClickListener(this);
        tvAddress = findViewById(R.id.tv_address);
        etSearch = findViewById(R.id.et_search);
        ivSearch = findViewById(R.id.iv_search);
        ivDelete = findViewById(R.id.iv_delete);
        llClose = findViewById(R.id.ll_close);
        ivDelete.setOnClickListener(this);
        llClose.setOnClickListener(this);
        // initBaiduMap must run first. It assigns mBaiduMap, which locationBaiduUser uses straight
        // away.
        initBaiduMap();
        locationBaiduUser();
    }

    @Override
    protected void initData() {
        // Returning false lets the touch still reach the view's own handling. A tap brings back
        // the cursor and focus that a suggestion pick or the editor action turned off.
        etSearch.setOnTouchListener((v, event) -> {
            etSearch.setCursorVisible(true);
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            return false;
        });
        
    }

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fab_my_location:
                // No fix with an address has arrived yet, so there is no point to mark.
                if (userBaiduLatLng == null) {
                    break;
                }
                removeBaiduLocation(userBaiduLatLng);
                latLngToAddress(userBaiduLatLng, "");
                break;
            case R.id.ll_close:
                finish();
                break;
            case R.id.fab_confirm:
                // All three values come only from a finished reverse geocode. Until one has set
                // them, the user gets a toast and stays on this screen.
                if (!TextUtils.isEmpty(selectAddress) && !TextUtils.isEmpty(addressArea) && !TextUtils.isEmpty(addressState)) {
                        Intent intent = new Intent();
                        intent.putExtra("addressArea", addressArea);
                        intent.putExtra("addressState", addressState);
                        intent.putExtra("selectAddress", selectAddress);
                        intent.putExtra("selectBaiduLatLng", selectBaiduLatLng);
                        // The caller reads the result under code 100 and these four extra keys, so
                        // the keys and code must stay in step with it.
                        setResult(100, intent);
                        finish();
                    } else {
                        Toast.makeText(this, getString(R.string.string_address_ing), Toast.LENGTH_LONG).show();
                    }
                break;
            case R.id.iv_delete:
                // Clearing the text fires the text watcher, which skips searching when the text is
                // empty.
                etSearch.setText("");
                break;
            default:
                break;

        }
    }

    /**
     * Starts continuous location updates: GPS on, GCJ-02 coordinates, a fix about every 1000 ms,
     * and full address data so a fix can carry a street address. Setup errors are printed and not
     * thrown again.
     */
    private void locationBaiduUser() {
        try {
            mBaiduMap.setMyLocationEnabled(true);
            mLocationClient = new LocationClient(this);
            LocationClientOption locationOption = new LocationClientOption();
            //可选，打开GPS定位模式
            locationOption.setOpenGps(true);
            locationOption.setCoorType("gcj02");
            //可选，设置发起定位请求的间隔，int类型，单位ms, 如果设置为0，则代表单次定位，即仅定位一次，默认为0
            locationOption.setScanSpan(1000);
            locationOption.setAddrType("all");
            mLocationClient.setLocOption(locationOption);
            MyLocationListener myLocationListener = new MyLocationListener();
            mLocationClient.registerLocationListener(myLocationListener);
            mLocationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //地图初始化
    private void initBaiduMap() {
        //模糊查询建议，输入后自动搜索
        mSuggestionSearch = SuggestionSearch.newInstance();
        // Each suggestion callback rebuilds the dropdown and also replaces the item-click
        // listener. A click then indexes into the same result that filled the current list, so the
        // position lines up with items.
        OnGetSuggestionResultListener listener = result -> {
            items = null;
            if (result.getAllSuggestions() != null) {
                items = new String[result.getAllSuggestions().size()];
                for (int i = 0; i < result.getAllSuggestions().size(); i++) {
                    items[i] = result.getAllSuggestions().get(i).key;
                }
            }
            if (items != null) {
                //创建Adapter，参数分别为上下文、下拉框样式、下拉框内容
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(MapActivity.this,
                        android.R.layout.simple_dropdown_item_1line, items);
                etSearch.setAdapter(adapter);
                //显示下拉框
                etSearch.showDropDown();
            }
            etSearch.setOnItemClickListener((parent, view, position, id) -> {
                // A suggestion without a point can't be mapped, so picking one does nothing.
                if (result.getAllSuggestions() == null || result.getAllSuggestions().get(position).pt == null) {
                    return;
                }
                //根据经纬度获取地址
                latLngToAddress( result.getAllSuggestions().get(position).pt,"");
                //图标指示
                removeBaiduLocation(result.getAllSuggestions().get(position).pt);
                // Drops focus and hides the keyboard after a pick so the map and marker are in
                // view.
                etSearch.setCursorVisible(false);
                etSearch.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                Objects.requireNonNull(imm).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

            });
        };
        //为mSuggestionSearch注册监听器
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        //添加检索事件，输入后自动检索
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both the city and the text must be non-empty. Before any reverse geocode has set
                // a city, typing requests nothing.
                if (!TextUtils.isEmpty(addressState)&&!TextUtils.isEmpty(etSearch.getText().toString())) {
                    // isPerformingCompletion is true only while the view writes a picked item into
                    // the box.
                    if (etSearch.isPerformingCompletion()) {
                        isFromUserInput = false;
                    }
                    if(isFromUserInput){
                        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                                .city(addressState)
                                .keyword(etSearch.getText().toString()));
                    }else {
                        etSearch.dismissDropDown();
                        isFromUserInput = true;
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //为编辑框设置监听器，主要应对回车和搜索两种动作
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter or the search action hides the keyboard and runs one more search under the
                // same city and text checks as the watcher. Returning false leaves the event
                // unconsumed for the default handling.
                etSearch.setCursorVisible(false);
                etSearch.clearFocus();
                //回车后，隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                Objects.requireNonNull(imm).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                if (!TextUtils.isEmpty(addressState)&&!TextUtils.isEmpty(etSearch.getText().toString()))
                    //检索
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                            .city(addressState)
                            .keyword(etSearch.getText().toString()));

                return false;

            }
        });
        //地图初始化
        mBaiduMap = baiduMap.getMap();
        baiduMap.showZoomControls(false);
        //点击地图选点
        BaiduMap.OnMapClickListener baiduMapClick = new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Map taps and POI taps both move the single marker first and then reverse geocode
                // the point. A POI also passes its name, while a plain tap passes an empty one.
                removeBaiduLocation(latLng);
                //根据经纬度获取地址
                latLngToAddress(latLng,"");
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                removeBaiduLocation(mapPoi.getPosition());
                //根据经纬度获取地址
                latLngToAddress(mapPoi.getPosition(),mapPoi.getName());
            }
        };
        //设置mBaiduMap
        mBaiduMap.setOnMapClickListener(baiduMapClick);
    }

    //图标指示显示到地图
    private void removeBaiduLocation(LatLng ll) {
        BaiduMap.OnMarkerClickListener listener = marker -> false;
        mBaiduMap.removeMarkerClickListener(listener);
        // clear removes every overlay, so the only marker left is the one added just below.
        mBaiduMap.clear();
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding_1);
        // The marker icon is drawn at 60% of its bitmap size on both axes.
        MarkerOptions option = new MarkerOptions().position(ll).icon(bitmap).scaleX(0.6f).scaleY(0.6f);
        mBaiduMap.addOverlay(option);
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).build());
        // Animates the map to center on the marked point.
        mBaiduMap.animateMapStatus(mMapStatusUpdate);
        baidu_latitude = String.valueOf(ll.latitude);
        baidu_longitude = String.valueOf(ll.longitude);
    }

    //根据经纬度获取地址
    private void latLngToAddress(LatLng ll,String name) {
        //经纬度地址转换
        GeoCoder mGeocode = GeoCoder.newInstance();
        // A new GeoCoder is made for each call and destroys itself in its callback, so each
        // request is one-shot. With taps in quick succession, the result that arrives last sets
        // the fields.
        mGeocode.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Destroyed before the null checks so that a failed lookup still releases the
                // coder.
                mGeocode.destroy();
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null) {
                    return;
                }
                // selectAddress holds the number and street, for example "12 Main St". The label
                // adds district and city, for example "12 Main St, Eastside, Springfield".
                selectAddress = reverseGeoCodeResult.getAddressDetail().streetNumber + " "
                        + reverseGeoCodeResult.getAddressDetail().street;
                selectBaiduLatLng = reverseGeoCodeResult.getLocation();
                addressArea = reverseGeoCodeResult.getAddressDetail().district;
                // This city also scopes every later suggestion search and unlocks searching when
                // it is first set.
                addressState = reverseGeoCodeResult.getAddressDetail().city;
               String address = reverseGeoCodeResult.getAddressDetail().streetNumber + " " + reverseGeoCodeResult.getAddressDetail().street +
                        ", " + reverseGeoCodeResult.getAddressDetail().district +
                        ", " + reverseGeoCodeResult.getAddressDetail().city;
                tvAddress.setText(address);
            }
        });
        mGeocode.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
    }

    @Override
    protected void onResume() {
        super.onResume();
        baiduMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        baiduMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates, the location layer and suggestion search before the map view
        // itself is destroyed.
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mSuggestionSearch.destroy();
        baiduMap.onDestroy();
        baiduMap = null;
        // The statics outlive this activity, so the user location and the selection are reset
        // here. addressArea and addressState keep their last values.
        userAddress = "";
        userBaiduLatLng = null;
        selectAddress = "";
        selectBaiduLatLng = null;
    }

    /***
     * 定位使用定义的内部类
     *
     */
    class MyLocationListener extends BDAbstractLocationListener {

        /**
         * Only the first fix for this listener centers and zooms the map. Later fixes move the
         * location dot but leave the view where the user put it.
         */
        private boolean isFirstLocation = true;

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && mBaiduMap != null) {
                // map view 销毁后不在处理新接收的位置
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(location.getDirection())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                // Only fixes with an address string update userBaiduLatLng and the label, so the
                // my-location button stays inactive until one arrives.
                if (!TextUtils.isEmpty(location.getAddrStr())) {
                    userBaiduLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    tvAddress.setText(location.getStreetNumber() + " " + location.getStreet() + ", "
                            + location.getDistrict() + ", " + location.getCity());

                }
                if (isFirstLocation) {
                    isFirstLocation = false;
                    setPosition2Center(mBaiduMap, location, true);
                }
            }
        }

        /**
         * Sets the location data again from the fix. When isMyLocation is true, it also animates
         * to that point at zoom level 20.
         */
        public void setPosition2Center(BaiduMap map, BDLocation locData, Boolean isMyLocation) {
            MyLocationData locationData = new MyLocationData.Builder().accuracy(locData.getRadius()).direction(locData.getDirection()).latitude(locData.getLatitude()).longitude(locData.getLongitude()).build();
            map.setMyLocationData(locationData);

            if (isMyLocation) {
                LatLng latLng = new LatLng(locData.getLatitude(), locData.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(20.0f);
                map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

}
