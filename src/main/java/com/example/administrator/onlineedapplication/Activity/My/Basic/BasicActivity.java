/*
 * Shows the signed-in user's profile fields, read from SharedPreferencesUtil, and lets the user
 * edit them one at a time. Text dialogs, the sex picker and the date picker all feed
 * UpdateUserInfo. It posts the field with the user id, and on success updates the view and the
 * stored preference and, for some fields, posts an EventBus event. The avatar flow goes from the
 * source dialog to the camera or gallery, then to crop, then to NetPIC's multipart upload, whose
 * returned key reaches UpdateUserInfo type 7 through the main-thread handler. The phone number is
 * edited in UpdatePhoneActivity, and its reply returns through onActivityResult.
 */
package com.example.administrator.onlineedapplication.Activity.My.Basic;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.EventBus.KeyName;
import com.example.administrator.onlineedapplication.MyInterface.CallBackDialog;
import com.example.administrator.onlineedapplication.MyView.MyOptionPicker;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GlideCircleTransform;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Profile screen; most state below is shared between the avatar capture steps, so the fields are
 * read in later callbacks rather than passed along.
 */
public class BasicActivity extends BaseActivity {
    /**
     * ButterKnife fills these views in onCreate, so every bound field is null until bind has run.
     */
    @BindView(R.id.basic_iv_head)
    ImageView basic_iv_head;
    @BindView(R.id.basic_tv_realname)
    TextView basic_tv_realname;
    @BindView(R.id.basic_tv_name)
    TextView basic_tv_name;
    @BindView(R.id.basic_tv_sex)
    TextView basic_tv_sex;
    @BindView(R.id.basic_tv_birthday)
    TextView basic_tv_birthday;
    @BindView(R.id.basic_tv_wx)
    TextView basic_tv_wx;
    @BindView(R.id.basic_tv_studyid)
    TextView basic_tv_studyid;
    @BindView(R.id.basic_tv_mobile)
    TextView basic_tv_mobile;

    private File absolutePicFile;
    private String absolutePicPath;
    /**
     * Request code 2 is also used when launching the phone-number screen; onActivityResult tells
     * the two apart by result code, 4 for the phone reply and RESULT_OK for a captured photo.
     */
    private final static int REQUEST_CODE_TAKE_PICTURE = 2;
    private static final int REQUEST_IMAGE_BY_SDCARD = 0x802;
    private static final int PHOTO_REQUEST_CUT = 0x803;
    private String fileSavePath = "";

    private Boolean ifloadImage = false;
    /**
     * Set by NetPIC to the name of the file it writes before uploading.
     */
    private String fileName;
    /**
     * Target path for the camera's full-size photo; fixed once in initView, so every capture in
     * one activity instance writes the same file.
     */
    private String mFilePath;
    private Uri picUri;
    /**
     * Only open while the captured photo is decoded in onActivityResult.
     */
    private FileInputStream is = null;
    /**
     * Holds the decoded camera photo and then the cropped bitmap; NetPIC compresses whatever is
     * here, so it must be set before NetPIC runs.
     */
    private Bitmap bitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic);
        // Binding must precede initView, which writes into the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The path becomes the external storage root plus "/<current millis>.png", for example
        // ".../1234567890123.png".
        mFilePath = Environment.getExternalStorageDirectory().getPath();
        mFilePath= mFilePath + "/" + System.currentTimeMillis() + ".png";

        // With no stored icon key the bundled head drawable is shown; otherwise the key is
        // appended to the image host URL with a resize query, and Glide shows it circle-cropped,
        // using the default head both while loading and on error.
        if (SharedPreferencesUtil.getInstance().getString("icon")==null){
            basic_iv_head.setImageResource(R.drawable.head);
        }else {
            String url_pic="http://images.example/"+ SharedPreferencesUtil.getInstance().getString("icon")+"?x-oss-process=image/resize,w_200";
            Log.e("url_pic1111",url_pic);
            Glide.with(this)
                    .load(url_pic)
                    .apply(new RequestOptions().transform(new GlideCircleTransform(this))
                            .placeholder(R.drawable.head)
                            .error(R.drawable.head)
                    )
                    .into(basic_iv_head);
        }
        // Each field overwrites the layout's text only when a value is stored; the mobile number
        // is also skipped when it is the empty string.
        if (SharedPreferencesUtil.getInstance().getString("nickName")!=null){
            basic_tv_name.setText(SharedPreferencesUtil.getInstance().getString("nickName"));
        }
        if (SharedPreferencesUtil.getInstance().getString("sex")!=null){
            // A stored "1" shows the male label and any other stored value the female one,
            // matching the "1"/"0" values UpdateUserInfo saves.
            if (SharedPreferencesUtil.getInstance().getStringOrZero("sex").equals("1")){
                basic_tv_sex.setText("男");
            }else {
                basic_tv_sex.setText("女");
            }
        }

        if (SharedPreferencesUtil.getInstance().getString("birthday")!=null){
            basic_tv_birthday.setText(SharedPreferencesUtil.getInstance().getString("birthday"));
        }
        if (SharedPreferencesUtil.getInstance().getString("weixinAccount")!=null){
            basic_tv_wx.setText(SharedPreferencesUtil.getInstance().getString("weixinAccount"));
        }
        if (SharedPreferencesUtil.getInstance().getString("userCode")!=null){
            basic_tv_studyid.setText(SharedPreferencesUtil.getInstance().getString("userCode"));
        }
        if (SharedPreferencesUtil.getInstance().getString("mobile")!=null&&!SharedPreferencesUtil.getInstance().getString("mobile").equals("")){
            basic_tv_mobile.setText(SharedPreferencesUtil.getInstance().getString("mobile"));
        }
        if (SharedPreferencesUtil.getInstance().getString("realName")!=null){
            basic_tv_realname.setText(SharedPreferencesUtil.getInstance().getString("realName"));
        }

    }


    /**
     * Each tap is routed by the view id switch below.
     */
    @OnClick({R.id.basic_iv_back, R.id.basic_ll_mobile, R.id.basic_ll_wx, R.id.basic_ll_sex, R.id.basic_ll_birthday, R.id.basic_ll_name, R.id.basic_ll_realname, R.id.basic_ll_head,
            R.id.basic_ll_studyid})
    public void getOnclick(View view){
        // Every edit routes through a dialog or picker whose result ends in UpdateUserInfo with a
        // type code; only mobile and back leave this flow.
        switch (view.getId()){
            // Nickname edits use type 1.
            case R.id.basic_ll_name:
                showDialog("修改昵称",this, new CallBackDialog() {
                    @Override
                    public void onsucceed(String msg) {
                        UpdateUserInfo(msg,1);
                    }
                });

                break;
            case R.id.basic_ll_sex:
                showOption2();
                break;
            case R.id.basic_ll_birthday:
                showpicker();
                break;
            // WeChat account edits use type 5.
            case R.id.basic_ll_wx:
                showDialog("绑定微信账号",this, new CallBackDialog() {
                    @Override
                    public void onsucceed(String msg) {
                        UpdateUserInfo(msg,5);
                    }
                });            break;
            // Opens the phone-number screen with request code 2 and extra fromtype "1"; the new
            // number comes back in onActivityResult.
            case R.id.basic_ll_mobile:

                Intent inetent = new Intent();
                inetent.putExtra("fromtype","1");
                presentResultController(UpdatePhoneActivity.class, inetent, 2);
                break;
            // Real-name edits use type 6.
            case R.id.basic_ll_realname:
                    showDialog("修改真实姓名", this,new CallBackDialog() {
                        @Override
                        public void onsucceed(String msg) {
                            UpdateUserInfo(msg,6);
                        }
                    });

                break;
            // Opens the camera/gallery choice for a new avatar.
            case R.id.basic_ll_head:
                showDialogtitle2();
                break;
            case R.id.basic_iv_back:
                // The transition override is applied right after finish so the exit uses this
                // screen's animations.
                finish();
                overridePendingTransition( R.anim.inside_translate,R.anim.outside_translate);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("账单1","返回");
        // The phone screen replies with result code 4 and a "mobile" extra; only the label is
        // updated here, not the stored preference.
        if (requestCode == 2) {
            if (resultCode == 4) {
                Log.e("账单1","返回");
                String mobile = data.getStringExtra("mobile");
                basic_tv_mobile.setText(mobile);
            }
        }

        // Because REQUEST_CODE_TAKE_PICTURE is also 2, a phone reply falls into that case too but
        // is ignored there, since 4 is not RESULT_OK.
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    ifloadImage = true;
                    // The full-size photo was written to mFilePath by startActionCamera. It is
                    // decoded here and inserted into MediaStore to get a content Uri the crop
                    // activity can open. A missing or unreadable photo, or one the gallery
                    // refuses, is not cropped.
                    bitmap = null;
                    try {
                        is = new FileInputStream(mFilePath);
                        bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // insertImage returns the new content Uri as a string, or null when the
                    // gallery insert fails, so null stops the crop.
                    String uriImageData = bitmap == null ? null : MediaStore.Images.Media.insertImage(
                            this.getContentResolver(), bitmap, null, null);
                    if (uriImageData != null) {
                        crop(Uri.parse(uriImageData));
                    }
                }
                break;

            // A gallery pick already yields a content Uri, so it goes straight to the crop step.
            case REQUEST_IMAGE_BY_SDCARD:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    crop(uri);
                }
                break;

            case PHOTO_REQUEST_CUT:
                // A cancelled crop returns no data, and a crop may return no bitmap; then nothing
                // is saved or uploaded. The result code is not checked here.
                if (data != null && data.getParcelableExtra("data") != null) {
                    // The cropped bitmap replaces the earlier photo in the shared field before
                    // NetPIC reads it.
                    bitmap = data.getParcelableExtra("data");
                    ifloadImage = true;
                    NetPIC();
                }
                break;
        }
    }
//修改用户信息
    private void UpdateUserInfo(String vaule, final int type) {
        Map<String, String> params = new HashMap<>();
        params.put("id", SharedPreferencesUtil.getInstance().getString("id"));
        switch (type){
            case 1 :
                params.put("nickName",vaule);
                break;
            case 2 :
                params.put("sex", vaule);
                break;
            case 3 :
                params.put("icon", vaule);
                break;
            case 4:
                params.put("birthday", vaule);
                break;
            case 5:
                params.put("weixinAccount", vaule);
                break;
            case 6:
                params.put("realname", vaule);
                break;
            case 7:
                params.put("icon", vaule);
                break;
            default:
                break;
        }
        Log.e("UpdateMobile1",type+"----"+params.toString());
        // The progress dialog is dismissed in both callbacks.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.UpdateUserInfo, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("UpdateMobile2",result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                // Only a resultCode of "success" counts; otherwise the server's resultMsg is shown
                // in a dialog and nothing local changes.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    switch (type){
                        case 1 :
                            basic_tv_name.setText(vaule);
                            SharedPreferencesUtil.getInstance().saveString("nickName",vaule);
                            // The posted events carry the new value so other screens subscribed to
                            // these tags can refresh.
                            EventBus.getDefault().post(vaule, KeyName.NAME_SUCCESS);
                            break;
                        case 2 :
                            // Value "1" is stored as "1" with the male label; any other value is
                            // stored as "0", so this path only ever saves "1" or "0".
                            if (vaule.equals("1")){
                                basic_tv_sex.setText("男");
                                SharedPreferencesUtil.getInstance().saveString("sex","1");
                            }else {
                                basic_tv_sex.setText("女");
                                SharedPreferencesUtil.getInstance().saveString("sex","0");

                            }
                            EventBus.getDefault().post(vaule, KeyName.SEX_SUCCESS);
                            break;
                        case 3 :
                            SharedPreferencesUtil.getInstance().saveString("icon",vaule);
                            break;
                        case 4:
                            basic_tv_birthday.setText(vaule);
                            SharedPreferencesUtil.getInstance().saveString("birthday",vaule);
                            break;
                        case 5:
                            basic_tv_wx.setText(vaule);
                            SharedPreferencesUtil.getInstance().saveString("weixinAccount",vaule);

                            break;
                        case 6:
                            basic_tv_realname.setText(vaule);
                            SharedPreferencesUtil.getInstance().saveString("realName",vaule);
                            break;

                        // Type 7 comes from a finished upload: the returned key is saved,
                        // broadcast, and the avatar is reloaded using the same URL form as
                        // initView.
                        case 7:

                            SharedPreferencesUtil.getInstance().saveString("icon",vaule);
                            EventBus.getDefault().post(vaule, KeyName.UPHEAD_SUCCESS);
                            if (SharedPreferencesUtil.getInstance().getString("icon")==null){
                                basic_iv_head.setImageResource(R.drawable.head);
                            }else {
                                String url_pic="http://images.example/"+ SharedPreferencesUtil.getInstance().getString("icon")+"?x-oss-process=image/resize,w_200";
                                Log.e("url_pic1111",url_pic);
                                Glide.with(BasicActivity.this)
                                        .load(url_pic)
                                        .apply(new RequestOptions().transform(new GlideCircleTransform(BasicActivity.this))
                                                .placeholder(R.drawable.head)
                                                .error(R.drawable.head)
                                        )
                                        .into(basic_iv_head);
                            }
                            break;
                        default:
                            break;
                    }

                    // Every successful type shows the same confirmation toast.
                    ToastUtil.showCenterToast(BasicActivity.this,"修改成功");
                } else {
                    showToastDialog(jsonObject.get("resultMsg").toString(), BasicActivity.this);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(BasicActivity.this)) {
                    ToastUtil.showShortToast(BasicActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(BasicActivity.this, "失败,请检查网络");
                }

            }
        });
    }

    //radio选择
    public void showOption2() {

        // Index 0 is the female label and index 1 the male one; the picked index, not the option
        // text, is sent, so choosing index 1 sends "1".
        final MyOptionPicker picker = new MyOptionPicker(this, new String[]{
                "女", "男"
        });
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        picker.setTextSize(17);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                UpdateUserInfo(""+picker.getMindex(),2);
            }
        });
        picker.setAnimationStyle(R.style.Animation_CustomPopup);
        picker.show();
    }
    //出生日期
    public void showpicker() {
        // Calendar.MONTH counts from 0, so one is added; January gives 0 + 1 = 1.
        Calendar calendar = Calendar.getInstance();
        String year = "" + calendar.get(Calendar.YEAR);
        String month = "" + (calendar.get(Calendar.MONTH) + 1);
        String day = "" + calendar.get(Calendar.DAY_OF_MONTH);
        Log.e("year", year + "+" + month + "+" + day);
        DatePicker picker = new DatePicker(this, 0);
        // The picker opens on today's date and allows years from 1950 to next year.
        picker.setSelectedItem(Integer.valueOf(year), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setRange(1950, Integer.valueOf(year) + 1);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker's strings are joined with hyphens, so year 1990, month 05, day 07
                // become "1990-05-07".
                UpdateUserInfo(year + "-" + month + "-" + day,4);
            }
        });
        picker.setAnimationStyle(R.style.Animation_CustomPopup);

        picker.show();
    }
    /**
     * One text-input dialog serves nickname, WeChat account and real name; the title changes, but
     * the empty-input toast text is the same for all. The callback receives the text only when it
     * is non-empty, and the dialog then closes.
     */
    public void showDialog(String title, Context context, final CallBackDialog callBackDialog) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        View dialogView = View.inflate(context, R.layout.dialog_nickname, null);
        final EditText dialog_nickname_edit = dialogView.findViewById(R.id.dialog_nickname_edit);
        TextView dialog_nickname_name = dialogView.findViewById(R.id.dialog_nickname_name);
        dialog_nickname_name.setText(title);
        dialog.setView(dialogView);
        dialog.show();
        // Not cancelable, so only the confirm button with non-empty text or the cancel button
        // closes it.
        dialog.setCancelable(false);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is set after show, when the window exists, to 80% of the display, so a
        // 1080-pixel-wide screen gives 864.
        params.width = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setAttributes(params);

        TextView dialog_nickname_tv_sure = dialogView.findViewById(R.id.dialog_nickname_tv_sure);
        dialog_nickname_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog_nickname_edit.getText().toString().equals("")) {
                    ToastUtil.showCenterToast(BasicActivity.this, "昵称不能为空");
                } else {
                    //获取到了输入内容
                    callBackDialog.onsucceed(dialog_nickname_edit.getText().toString());
                    dialog.dismiss();
                }
            }
        });

        TextView dialog_nickname_tv_cancel = dialogView.findViewById(R.id.dialog_nickname_tv_cancel);
        dialog_nickname_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Avatar source dialog: the camera option needs CAMERA and WRITE_EXTERNAL_STORAGE, and the
     * gallery option needs WRITE_EXTERNAL_STORAGE. It is sized to 85% of the display width, so
     * 1080 pixels give 918.
     */
    public void showDialogtitle2() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View dialogView = View.inflate(this, R.layout.yijianfankui_dialog, null);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_r_10_wihte);
        dialog.setView(dialogView);
        dialog.show();

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (d.getWidth() * 0.85);
        dialog.getWindow().setAttributes(params);

        TextView yijianfankui_tv_title = dialogView.findViewById(R.id.yijianfankui_tv_title);
        yijianfankui_tv_title.setText("上传图片");
        TextView clerk_info_dialog_tv_camer = dialogView.findViewById(R.id.clerk_info_dialog_tv_camer);
        clerk_info_dialog_tv_camer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //申请相机和存储权限
                if (PermissionsUtil.hasPermission(BasicActivity.this, Manifest.permission.CAMERA)) {
                    if (PermissionsUtil.hasPermission(BasicActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        startActionCamera();
                        dialog.dismiss();
                    }else {

                        PermissionsUtil.requestPermission(BasicActivity.this, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permissions) {
                                Toast.makeText(BasicActivity.this, "访问相册", Toast.LENGTH_LONG).show();
                                startActionCamera();
                                dialog.dismiss();
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permissions) {
                                dialog.dismiss();
                            }
                        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    }
                } else {
                    PermissionsUtil.requestPermission(BasicActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            // Once camera access is granted, storage is checked again before
                            // starting, since it may still be missing.
                            if (PermissionsUtil.hasPermission(BasicActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                startActionCamera();
                                dialog.dismiss();
                            }else {
                                PermissionsUtil.requestPermission(BasicActivity.this, new PermissionListener() {
                                    @Override
                                    public void permissionGranted(@NonNull String[] permissions) {
                                        Toast.makeText(BasicActivity.this, "访问相册", Toast.LENGTH_LONG).show();
                                        startActionCamera();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permissions) {
                                        dialog.dismiss();
                                    }
                                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                            }
                        }
                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            dialog.dismiss();
                        }
                    }, new String[]{Manifest.permission.CAMERA});
                }
            }
        });
        TextView clerk_info_dialog_tv_phone = dialogView.findViewById(R.id.clerk_info_dialog_tv_phone);
        // The gallery path requests storage on every tap and opens the picker only on a grant.
        clerk_info_dialog_tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //申请存储权限
                PermissionsUtil.requestPermission(BasicActivity.this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        //成功后操作
                        Toast.makeText(BasicActivity.this, "访问相册", Toast.LENGTH_LONG).show();
                        startActionPickCrop();
                        dialog.dismiss();
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        //失败后操作
                        dialog.dismiss();
                    }
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });

    }
    /**
     * ACTION_PICK over the external images collection; the chosen Uri returns under
     * REQUEST_IMAGE_BY_SDCARD.
     */
    private void startActionPickCrop() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_IMAGE_BY_SDCARD);
    }

    /**
     * EXTRA_OUTPUT makes the camera write the full photo to mFilePath instead of returning only a
     * thumbnail; onActivityResult reads that file back.
     */
    private void startActionCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(new File(mFilePath));
        //指定存储路径，这样就可以保存原图了
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
    }

    /**
     * Requests a 1:1 crop scaled to 250 by 250; return-data makes the crop activity return the
     * bitmap in the "data" extra, which the PHOTO_REQUEST_CUT case reads.
     */
    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "PNG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }
    /**
     * Created with the activity on the main thread, so handleMessage runs there; what 1 carries
     * the uploaded image key from NetPIC's background callback into UpdateUserInfo type 7.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    UpdateUserInfo(msg.obj.toString(), 7);
                    Log.e("成功1","头像上传成功"+msg.obj.toString());
                    break;
            }
        }
    };
    /**
     * Saves the shared bitmap as "<millis>.png" in an "skm" folder on external storage, compressed
     * as JPEG at quality 100. It adds a copy to the gallery, asks the media scanner to scan the
     * folder, then uploads the file as the multipart part "file".
     */
    private void NetPIC() {
        File appDir = new File(Environment.getExternalStorageDirectory(), "skm");
        // mkdir creates only this one level, under the external storage root.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // A failed gallery insert is only logged; the upload still goes ahead with the saved
            // file.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/skm")));
        Log.e("11111111", "11111111");
        File file1 = new File(appDir, fileName);
        // The map stays empty, so the loop below adds no text parts and only the file is sent.
        Map<String, String> params = new HashMap<>();

        Log.e("321321321", "222222222222");
        Log.e("11111231111", "33333333333333");
        // The client is built per call, and newBuilder adds a 5000 ms (5 second) read timeout for
        // this request.
        OkHttpClient client = new OkHttpClient();
        Log.e("111123411111", "44444444444");
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (file1 != null) {
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file1);
            requestBody.addFormDataPart("file",file1.getName(), body);
        }
        Log.e("1111321341111", "11111213213111");
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                requestBody.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        Log.e("111132134132132111", "11111213213111");
        Request reques = new Request.Builder()
                .url(Config.AddImage)
                .post(requestBody.build())
                .tag(this)
                .build();
        // OkHttp runs these callbacks on a background thread, so UI work goes through the handler
        // or runOnUiThread.
        client.newBuilder().readTimeout(5000, TimeUnit.MILLISECONDS).build().newCall(reques).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure is only logged; the user sees no message.
                Log.e("lfq", "onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body can be read only once, so it is kept in s for logging and parsing.
                    String s = response.body().string();
                    Log.e("lfq", response.message() + " , body " + s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // On success the server's "result" value, the stored image key, is
                        // forwarded to the handler.
                        if (jsonObject.get("resultCode").toString().equals("success")) {
                            android.os.Message msg = new android.os.Message();
                            msg.what = 1;
                            msg.obj = jsonObject.get("result").toString();
                            handler.sendMessage(msg);
                        } else {
                            // Dialogs and toasts, like the views, are shown on the main thread.
                            final String resultMsg = jsonObject.get("resultMsg").toString();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToastDialog(resultMsg, BasicActivity.this);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx response logs its body and shows a short upload-failed toast on
                    // the main thread.
                    Log.e("lfq", response.message() + " error : body " + response.body().string());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortToast(BasicActivity.this,"上传失败");
                        }
                    });
                }
            }
        });
    }
    /**
     * Saves the bitmap the same way as NetPIC, but named "<millis>.jpg", and posts it through
     * NetRequest.inner_postFormAsyncFile with a "head" parameter instead of a hand-built multipart
     * request.
     */
    private void NetPIC1() {
        File appDir = new File(Environment.getExternalStorageDirectory(), "skm");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/skm")));
        Log.e("11111111","11111111");
        File file1=new File(appDir,fileName);

        Map<String, String> params = new HashMap<>();

        // Concatenating the File with "" gives its path string as the "head" value.
        params.put("head",""+file1);
        NetRequest.getInstance().inner_postFormAsyncFile(Config.AddImage, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("LiveForeshowList2", result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On success it sends a what 1 message to the handler; on a failed resultCode
                    // it shows the server's resultMsg.
                    if (jsonObject.get("resultCode").toString().equals("success")) {
                        android.os.Message msg = new android.os.Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {
                        showToastDialog(jsonObject.get("resultMsg").toString(), BasicActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                Log.e("LiveForeshowList2", request.toString());
                // Failure messages follow the same network check as UpdateUserInfo.
                if (NetworkUtil.isNetworkAvailable(BasicActivity.this)) {
                    ToastUtil.showShortToast(BasicActivity.this, "错误,请重试");
                } else {
                    ToastUtil.showShortToast(BasicActivity.this, "失败,请检查网络");
                }

            }
        });



    }
}
