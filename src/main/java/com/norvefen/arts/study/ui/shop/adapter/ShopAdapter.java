/*
 * Binds shop items to list rows: name, required score, exchange count and a headwear image. Each
 * row also sizes and places a boy or girl photo over the headwear. The photo's size and offsets
 * come from the item's width, leftOffset and topOffset, each scaled to 96%.
 */
package com.norvefen.arts.study.ui.shop.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.shop.bean.ShopBean;
import com.norvefen.arts.study.utils.DisplayUtil;
import com.norvefen.arts.study.utils.ImageLoaderUtils;
import com.plw.student.lib.beans.UserInfo;
import com.plw.student.lib.utils.UserInstance;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<ShopBean.PaginationBean.ResultListBean, BaseViewHolder> {

    /**
     * Read once in the constructor and shared by every row, so later changes to the user's info do
     * not reach this adapter.
     */
    private final UserInfo userInfo;

    public ShopAdapter(int layoutResId, @Nullable List<ShopBean.PaginationBean.ResultListBean> data) {
        super(layoutResId, data);
        userInfo = UserInstance.instance.getUserInfo();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean.PaginationBean.ResultListBean item) {
        helper.setText(R.id.mShop_name_tv,item.getLevelName())
                .setText(R.id.mShop_price_tv,item.getRequireScore())
                .setText(R.id.mShop_num_tv,item.getExchange()+" 人兑换");
        ImageLoaderUtils.displayImage(""+item.getLevelImgUrl(), helper.getView(R.id.mShop_headwear_img));
        ImageView photoImg= helper.getView(R.id.mShop_photo_img);
        // Sex 0 selects the boy picture; any other value selects the girl picture.
        if (userInfo.getStudentInfo().getSex()==0) {
            photoImg.setImageResource(R.mipmap.boy);
        }else {
            photoImg.setImageResource(R.mipmap.girl);
        }
        // The cast requires the photo view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) photoImg.getLayoutParams();
        // Integer arithmetic multiplies before dividing, so the 96% scaling does not collapse to
        // zero. For example, width 51 gives 51*96 = 4896, and 4896/100 = 48 dp before dip2px.
        params.width= DisplayUtil.dip2px(item.getWidth()*96/100);
        params.height=DisplayUtil.dip2px(item.getWidth()*96/100);
        // The extra 3 is added after dip2px, so it is in pixels rather than dp.
        params.setMargins(DisplayUtil.dip2px(item.getLeftOffset()*96/100),DisplayUtil.dip2px(item.getTopOffset()*96/100)+3,0,0);
        photoImg.setLayoutParams(params);
    }
}
