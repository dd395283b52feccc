/*
 * Lets the user reorder seven fixed item types in a list and save the chosen order. onCreate reads
 * the saved order string under the key "caigoupaixu". initRecy then builds the list, its touch
 * helper and its click listener, and getpaixu fills the shared list from that string. The commit
 * button writes the current list order back under the same key, so the next launch shows the rows
 * in the saved order.
 */
package com.example.administrator.onlineedapplication.MyView.RecyclerView;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.onlineedapplication.Base.BaseActivity;
import com.example.administrator.onlineedapplication.Entity.TypeInfo;
import com.example.administrator.onlineedapplication.R;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class PaiXuActivity extends BaseActivity {

    /**
     * The adapter receives this same list object, so rows added here appear once the adapter is
     * notified.
     */
    List<TypeInfo> mStringList;
    RecyAdapter mRecyAdapter;
    /**
     * Order string read in onCreate; getpaixu consumes its first seven characters.
     */
    private String paixu;
    @BindView(R.id.paixu_recyclerview)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_xu);
        // Binding must come before initRecy, which uses mRecyclerView.
        ButterKnife.bind(this); // 进行初始化
        paixu = SharedPreferencesUtil.getInstance().getSevenItemOrder("caigoupaixu");
        initRecy();
    }

    private void initRecy() {

        // On a fresh activity the list is always null here, so an empty one is created and
        // getpaixu fills it later.
        if (mStringList == null) {
            mStringList = new ArrayList<>();
        }
        mRecyAdapter = new RecyAdapter(R.layout.recyclerview_items, mStringList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //显示分割线
        mRecyclerView.addItemDecoration(new DividerListItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Declares that adapter changes do not alter the RecyclerView's own size, so it need not
        // relayout itself on each change.
        mRecyclerView.setHasFixedSize(true);
        //条目的ItemTouchHelper类
        RecyItemTouchHelperCallback itemTouchHelperCallback = new RecyItemTouchHelperCallback(mRecyAdapter);
        //创建ItemTouchHelper类
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        // Touch handling on rows is delegated to RecyItemTouchHelperCallback, which is given the
        // adapter.
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        //添加OnItemTouchListener
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The cast holds because every row is created by RecyAdapter.
                RecyAdapter.ViewHolder viewHolder = (RecyAdapter.ViewHolder) vh;
                String tvString = viewHolder.mTextView.getText().toString();
                Toast.makeText(PaiXuActivity.this, "长按可滑动排序~" + tvString, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                Toast.makeText(PaiXuActivity.this, "长按可滑动排序", Toast.LENGTH_SHORT).show();
            }
        });

        mRecyclerView.setAdapter(mRecyAdapter);
        // Runs last, once mRecyAdapter exists, because getpaixu calls notifyDataSetChanged on it.
        getpaixu(paixu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // The home case still passes the item on to super after finish.
        return super.onOptionsItemSelected(item);
    }

    /**
     * num must hold at least seven characters or charAt throws. Each digit 1 to 7 appends the
     * matching TypeInfo, whose last argument equals that digit, and any other character adds
     * nothing. For "2134567" the case 2 row comes first, then case 1, then cases 3 to 7. A
     * repeated digit adds a repeated row.
     */
    public void getpaixu(String num) {
        for (int i = 0; i < 7; i++) {
            switch (num.charAt(i) + "") {
                case "1":
                    mStringList.add(new TypeInfo("0", "按订单入库", "采购订单下推采购入库单","1"));
                    break;
                case "2":
                    mStringList.add(new TypeInfo("1", "按通知入库", "收料通知单下推采购入库单","2"));
                    break;
                case "3":
                    mStringList.add(new TypeInfo("2", "按申请退料", "退料申请单下推采购退料单","3"));
                    break;
                case "4":
                    mStringList.add(new TypeInfo("3", "无源单入库", "无源单采购入库单","4"));
                    break;
                case "5":
                    mStringList.add(new TypeInfo("4", "入库单审核", "采购入库单（仓库审核）","5"));
                    break;
                case "6":
                    mStringList.add(new TypeInfo("5", "按通知退料", "收料通知单下推采购退料单","6"));
                    break;
                case "7":
                    mStringList.add(new TypeInfo("6", "按入库退料", "采购入库单下推采购退料单","7"));
                    break;
            }
            // Notifies after every character, so the adapter is refreshed seven times per call.
            mRecyAdapter.notifyDataSetChanged();
        }
    }


    @OnClick({R.id.paixu_tv_commit, R.id.paixu_iv_back})
    public void getOnclick(View view) {

        switch (view.getId()) {
            case R.id.paixu_iv_back:
                this.finish();
                // Applied right after finish so the closing transition uses these two animations.
                overridePendingTransition(R.anim.inside_translate, R.anim.outside_translate);
                break;
            case R.id.paixu_tv_commit:
                //取到排序好的数组元素 保存到本地
                String order = "";
                for (int i = 0; i < mStringList.size(); i++) {
                    order += mStringList.get(i).getIndex();
                }
                Log.e("paixucommit", "---------" + order);
                // Saved under the same key that onCreate reads, so getpaixu rebuilds the rows in
                // this order on the next launch.
                SharedPreferencesUtil.getInstance().saveString("caigoupaixu", order);
                Toast toast = Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
        }

    }
}
