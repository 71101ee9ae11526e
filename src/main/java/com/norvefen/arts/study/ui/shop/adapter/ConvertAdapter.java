/*
 * Binds one record per list row: a name, the creation date cut to the text before its T, and an
 * image loaded by URL. A valid record shows its remaining days and a clickable convert control. An
 * invalid record hides that control and shows expired text and image. Each branch sets the same
 * four views because row holders are reused.
 */
package com.norvefen.arts.study.ui.shop.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.shop.bean.ConvertBean;
import com.norvefen.arts.study.utils.ImageLoaderUtils;

import java.util.List;

public class ConvertAdapter extends BaseQuickAdapter<ConvertBean.PaginationBean.ResultListBean, BaseViewHolder> {


    public ConvertAdapter(int layoutResId, @Nullable List<ConvertBean.PaginationBean.ResultListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConvertBean.PaginationBean.ResultListBean item) {
        String dateStr=item.getCreateTm();
        // createTm must contain a T, because indexOf returns -1 otherwise and substring(0, -1)
        // throws. If the T is at index 10, the first 10 characters are shown.
        int index=dateStr.indexOf("T");
        String date=dateStr.substring(0,index);
        helper.setText(R.id.mConvert_name_tv,item.getLevelName())
                .setText(R.id.mConvert_time_tv,date)
                .addOnClickListener(R.id.mConvert_convert_tv);
        if (item.isIsValid()) {
            helper.setText(R.id.mConvert_title_tv,"该商品有效期还剩");
            helper.setText(R.id.mConvert_past_tv,item.getValidDay()+"天");
            helper.setGone(R.id.mConvert_convert_tv,false);
            helper.setImageResource(R.id.mConvert_show_img,R.mipmap.redemption);
        }else {
            helper.setText(R.id.mConvert_title_tv,"该商品");
            helper.setText(R.id.mConvert_past_tv,"已过期");
            helper.setGone(R.id.mConvert_convert_tv,true);
            helper.setImageResource(R.id.mConvert_show_img,R.mipmap.noredemption);
        }
        // Concatenating with an empty string turns a null URL into the text null.
        ImageLoaderUtils.displayImage(""+item.getLevelImgUrl(), helper.getView(R.id.mConvert_img));
    }

}
