/*
 * Shows a course's comments in a pull-to-refresh list and lets the user post a new rated comment.
 * Comments arrive ten per page from an asynchronous POST. Each successful page is appended to
 * data, the list the adapter renders, and the response's hasNext value decides whether load-more
 * asks for another page. Refresh empties data and starts again at page 1, while a failed request
 * moves page back by one. Posting opens a dialog whose star listener writes starScore; the confirm
 * button hands the text and that score to addCourseComment, which sends them with user and course
 * values read from shared preferences.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.onlineedapplication.Base.BaseFragment;
import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.MyInterface.CallBackDialog1;
import com.example.administrator.onlineedapplication.MyView.RatingBar;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Okhttp.model.CourseCommentList;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.GlideCircleTransform;
import com.example.administrator.onlineedapplication.Utils.GsonUtil;
import com.example.administrator.onlineedapplication.Utils.NetworkUtil;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class LivestudyFragment3 extends BaseFragment {
    @BindView(R.id.livestudy_fg3_lv)
    ListView livestudy_fg3_lv;
    @BindView(R.id.livestudy_fg3_refresh)
    RefreshLayout refreshLayout;
    /**
     * Kept across onCreateView calls, so the inflated layout, adapter and loaded comments survive
     * when the fragment's view is rebuilt.
     */
    View view;
    /**
     * Score chosen in the comment dialog. It is reset to 5 whenever the dialog opens and after
     * every post attempt, matching the five stars the dialog starts with.
     */
    int starScore = 5;
    CommonAdapter<CourseCommentList.CourseCommentListInfo> adapter;
    private View footview;
    private View headview_kongbaiye;//无数据占位图
    /**
     * Backing list shared with the adapter: requests append to it, refresh empties it, and convert
     * reads rows from it by position.
     */
    private List<CourseCommentList.CourseCommentListInfo> data;
    /**
     * page is 1-based and is the last page requested. Refresh sets it back to 1, load-more
     * raises it by one, and a failed request lowers it by one.
     */
    private int page=1;int listIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to its previous container and must be detached
        // first, because a View can have only one parent. initView is not run again, so the
        // adapter, listeners and loaded data stay as they were; only the bindings and the refresh
        // header and footer are set up anew.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            ButterKnife.bind(this, view);
            refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        } else {
            view = inflater.inflate(R.layout.livestudy_fragment3, container, false);
            ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }
    private void initView() {
        // Placeholder header shown when nothing has loaded. It is inflated once and then added or
        // removed by GetCourseCommentList.
        headview_kongbaiye = getLayoutInflater().inflate(R.layout.listview_head_kongbaitu,null);
        data = new ArrayList<>();
        initData1(page);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(1500) closes the header after a 1500 ms delay, whether or not the
                // request has returned by then.
                refreshlayout.finishRefresh(1500);
                Log.e("store","1111111111");
                // The list is emptied and redrawn before page 1 is requested, so old rows don't
                // stay on screen under the newly appended results.
                data.clear();
                page = 1;
                adapter.notifyDataSetChanged();
                listIndex = 0;
                isFrist = true;
                initData1(page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1500);

                // ishasnext comes from the last successful response. When it is false, no request
                // is made and only the toast appears.
                if (ishasnext==true){
                    page++;
                    Log.e("store","1122221");
                    initData1(page);
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtil.showShortToast(getActivity(),"没有更多数据了");
                }
            }
        });
        //初始化适配器
        adapter = new CommonAdapter<CourseCommentList.CourseCommentListInfo>(getContext(),
                R.layout.livestudy_fg_items3,data) {
            @Override
            protected void convert(final ViewHolder viewHolder, CourseCommentList.CourseCommentListInfo item,
                                   final int position) {
                // Each field is read from data by position, which is the same entry the adapter
                // passes in as item.
                viewHolder.setText(R.id.livestudy_fg3_tv_name, data.get(position).getUserNickName());
                viewHolder.setText(R.id.livestudy_fg3_tv_time, data.get(position).getShowDate());
                viewHolder.setText(R.id.livestudy_fg3_tv_content, data.get(position).getContent());

                ImageView imageView = viewHolder.getView(R.id.livestudy_fg3_iv_head1);
                // An empty icon name means no avatar, so the default head drawable is shown
                // instead of starting a network load.
                if (!data.get(position).getUserIcon().equals("")){
                    // The icon name is joined to the image host with a resize query appended. The
                    // circle transform crops the image round, and the head drawable covers both
                    // loading and errors.
                    String url_pic = "http://images.example/"+data.get(position).getUserIcon()+"?x-oss-process=image/resize,w_200";
                    Glide.with(getActivity())
                            .load(url_pic)
                            .apply(new RequestOptions().transform(new GlideCircleTransform(getActivity())).placeholder(R.drawable.head).error(R.drawable.head)) /**这里我用占位符代替*/
                            .into(imageView);
                } else {
                    // Rows are recycled, so a load still pending for this ImageView from an
                    // earlier row is cancelled first; otherwise it could finish later and
                    // overwrite the default image.
                    Glide.with(getActivity()).clear(imageView);
                    imageView.setImageResource(R.drawable.head);
                }
                RatingBar livestudy_fg3_star = viewHolder.getView(R.id.livestudy_fg3_star);
                livestudy_fg3_star.setClickable(false);//禁止点击
                livestudy_fg3_star.setStepSize(RatingBar.StepSize.Full); //每次的步长
                // Scores "0" to "5" set that many stars. Any other string, such as "6" or "",
                // falls to the default and shows five.
                switch (data.get(position).getScore()){
                    case "1":
                        livestudy_fg3_star.setStar(1.0f); //设置初始值
                        break;
                    case "2":
                        livestudy_fg3_star.setStar(2.0f); //设置初始值
                        break;
                    case "3":
                        livestudy_fg3_star.setStar(3.0f); //设置初始值
                        break;
                    case "4":
                        livestudy_fg3_star.setStar(4.0f); //设置初始值
                        break;
                    case "5":
                        livestudy_fg3_star.setStar(5.0f); //设置初始值
                        break;
                    case "0":
                        livestudy_fg3_star.setStar(0.0f); //设置初始值
                        break;
                        default:
                            livestudy_fg3_star.setStar(5.0f); //设置初始值
                            break;
                }


            }
        };
        //listView添加适配器
        livestudy_fg3_lv.setAdapter(adapter);
        //条目的点击事件
        livestudy_fg3_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (data.size() <=0){

                }

            }
        });
        // Turns off the divider lines next to header and footer views, such as the empty-state
        // header.
        livestudy_fg3_lv.setFooterDividersEnabled(false);
        livestudy_fg3_lv.setHeaderDividersEnabled(false);
    }

    /**
     * isFrist stays true until the first successful page arrives, and a refresh sets it again.
     * This keeps the "no more data" toast from appearing on the first page.
     */
    private Boolean isFrist = true;
    /**
     * Copied from hasNext of every successful page. Load-more makes a request only while it is
     * true.
     */
    private  Boolean ishasnext = true;
    private void initData1(int page) {
        // page here is the parameter, not the field: callers update the field first and then pass
        // its value.
        GetCourseCommentList(page);
    }
    @OnClick({R.id.livestudy_fg3_tv_pingjia})
    public void getOnclick1(View view) {
        switch (view.getId()) {
            case R.id.livestudy_fg3_tv_pingjia:
                showDialog1("评 价", getActivity(), new CallBackDialog1() {
                    @Override
                    public void onsucceed(String msg, String score) {
                        Log.e("livesquestion11", msg.toString());
                        // The dialog's confirm button already refuses empty text, so this check
                        // repeats that guard before posting.
                        if (msg.equals("")) {
                            ToastUtil.showCenterToast(getActivity(), "评价内容不能为空");
                        } else {
                            addCourseComment(msg,score);
                        }

                    }
                });
                break;
        }
    }

    /**
     * Builds a dialog that can't be cancelled: the back key and outside taps don't close it, only
     * cancel or a valid confirm do. Star changes go into the starScore field and confirm reads
     * that field, so the score sent is the last one the user picked.
     */
    public void showDialog1(String title, final Context context, final CallBackDialog1 callBackDialog1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        View dialogView = View.inflate(context, R.layout.dialog_pingjia, null);
        final TextView dialog_pingjia_tv_title = dialogView.findViewById(R.id.dialog_pingjia_tv_title);
        final EditText login_dialog_ed_info = dialogView.findViewById(R.id.dialog_pingjia_edit);
        dialog_pingjia_tv_title.setText(title);
        RatingBar dialog_pingjia_star = dialogView.findViewById(R.id.dialog_pingjia_star);
        dialog_pingjia_star.setClickable(true);
        dialog_pingjia_star.setStar(5.0f); //设置初始值
        // Reset so a score left over from an earlier dialog doesn't carry into this one while the
        // stars show five.
        starScore = 5;
        dialog_pingjia_star.setStepSize(RatingBar.StepSize.Full); //每次的步长
        dialog_pingjia_star.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                Log.d("RatingBar11", "RatingBar-Count=" + ratingCount);
                // With full steps the rating is a whole number, so the int cast keeps its value;
                // for example, 3.0 becomes 3.
                starScore = (int) ratingCount;

            }
        });

        dialog.setView(dialogView);
        // Window attributes are changed after show(), once the dialog's window exists. The width
        // becomes 90% of the display width; for example, a 1080 px display gives 972 px.
        dialog.show();
        dialog.setCancelable(false);
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
        dialog.getWindow().setAttributes(p);     //设置生效
        TextView clerk_info_dialog_tv_sure = dialogView.findViewById(R.id.dialog_pingjia_tv_sure);
        clerk_info_dialog_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text shows a toast and leaves the dialog open. Otherwise the text and the
                // score as a string, such as "4", go to the callback before the dialog closes.
                if (login_dialog_ed_info.getText().toString().equals("")) {
                    ToastUtil.showCenterToast(getActivity(), "评价不能为空");
                } else {
                    callBackDialog1.onsucceed(login_dialog_ed_info.getText().toString(),""+starScore);
                    dialog.dismiss();
                }
            }
        });
        TextView clerk_info_dialog_tv_cancel = dialogView.findViewById(R.id.dialog_pingjia_tv_cancel);
        clerk_info_dialog_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    /**
     * 创建直播评论
     */
    public void addCourseComment(String msg,String score) {
        // User and course values come from shared preferences, so they must have been stored
        // before a comment is posted. orderId is always sent empty.
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("courseId", SharedPreferencesUtil.getInstance().getString("courseId1"));
        params.put("orderId", "");
        params.put("userNickName", SharedPreferencesUtil.getInstance().getString("nickName"));
        params.put("score", score);
        params.put("userIcon", SharedPreferencesUtil.getInstance().getString("icon"));
        params.put("content", msg);

        Log.i("addCourseComment", "" + params.toString());
        // The progress dialog is dismissed in both the success and the failure callback.
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.AddCourseComment, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("addCourseComment22", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                // Any resultCode other than success shows resultMsg in a dialog rather than a
                // toast. starScore goes back to 5 in every outcome, including a network failure.
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    //成功
                            starScore = 5;
                    ToastUtil.showCenterToast(getActivity(), jsonObject.get("resultMsg").toString());
                } else {
                            starScore = 5;
                    showToastDialog(jsonObject.get("resultMsg").toString(), getActivity());
                }


            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                        starScore = 5;
                Log.e("LiveForeshowList2", request.toString());
                // A failure while the network is up gets a retry message; with no network, the
                // user is told to check the connection.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showShortToast(getActivity(), "错误,请重试");
                } else {
                    ToastUtil.showShortToast(getActivity(), "失败,请检查网络");
                }
            }
        });
    }

    /**
     * Requests one page of ten comments for the stored course and user. The response is appended
     * and never replaces earlier pages, so callers clear data first when starting over.
     */
    public void GetCourseCommentList(int page1) {

        Map<String, String> params = new HashMap<>();
        params.put("page", ""+page1);
        params.put("pageSize", "10");
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("courseId", SharedPreferencesUtil.getInstance().getString("courseId1"));

        Log.i("GetCourseCommentList", "" + params.toString());
        showProgressDialog();
        NetRequest.getInstance().inner_postJsonAsync(Config.GetCourseCommentList, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("GetCourseCommentList11", result);
                JSONObject jsonObject = new JSONObject(result);
                dismissProgressDialog();
                if (jsonObject.get("resultCode").toString().equals("success")) {
                    //成功
                    CourseCommentList commentList = GsonUtil.GsonToBean(jsonObject.get("result").toString(), CourseCommentList.class);
                    data.addAll(commentList.getData());
                    ishasnext = commentList.getHasNext();
                    // For example, a load-more of page 3 that returns hasNext false shows the
                    // toast, while a first page with no further data stays silent.
                    if (isFrist==false&&commentList.getHasNext()==false){
                        ToastUtil.showShortToast(getActivity(),"没有更多数据了");
                    }
                  isFrist=false;
                    // An empty list after appending means nothing has loaded, so page returns to 1
                    // and the placeholder header is shown. Passing false to addHeaderView makes
                    // the header unselectable.
                    if (data.size() <= 0) {
                        page = 1;
                        livestudy_fg3_lv.removeHeaderView(headview_kongbaiye);//防止被多次加载
                        livestudy_fg3_lv.addHeaderView(headview_kongbaiye, null, false);
                    } else {
                        livestudy_fg3_lv.removeHeaderView(headview_kongbaiye);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    // A non-success resultCode shows resultMsg in a dialog and leaves data
                    // unchanged.
                    showToastDialog(jsonObject.get("resultMsg").toString(), getActivity());
                }


            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // The progress dialog closes on failure too. When page 1 fails, page becomes 0,
                // and the next load-more asks for page 1 again.
                dismissProgressDialog();
                // The failed page is asked again by the next load-more.
                page = page1 - 1;
                Log.e("LiveForeshowList2", request.toString());
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showShortToast(getActivity(), "错误,请重试");
                } else {
                    ToastUtil.showShortToast(getActivity(), "失败,请检查网络");
                }
            }
        });

    }
}
