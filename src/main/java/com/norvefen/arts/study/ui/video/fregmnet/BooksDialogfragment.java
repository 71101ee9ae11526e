/*
 * Shows a bottom dialog with three pages for one lesson's class materials, and showPage keeps
 * exactly one page visible at a time. Page one lists the courseware and offers album and camera,
 * page two lists the music books, and page three lists the pieces of the book last tapped, whose
 * id sits in bookId. The courseware comes from SonznApi through RxJava, while the books and pieces
 * come from OkHttpUtils posts, and both paths end in show(). A picture taken or picked with
 * RESULT_OK closes the dialog.
 */
package com.norvefen.arts.study.ui.video.fregmnet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.api.SonznApi;
import com.norvefen.arts.study.app.ConstantValues;
import com.norvefen.arts.study.ui.video.bean.CoursewareBean;
import com.norvefen.arts.study.ui.video.callback.BooksCallBack;
import com.norvefen.arts.study.ui.video.callback.PieceCallBack;
import com.norvefen.arts.study.ui.video.model.ScanBooksModel;
import com.norvefen.arts.study.ui.video.model.ScanpiecesModel;
import com.norvefen.arts.study.utils.ImageLoaderUtils;
import com.norvefen.arts.study.utils.PhotoUtils;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.beans.SonznResponseBase;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.retrofit.SonznBaseSubscriber;
import com.plw.student.lib.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * The class materials of one lesson ("lessonId"): page one its courseware, album and camera, page
 * two the music books, page three the pieces of the chosen book.
 */
public class BooksDialogfragment extends DialogFragment {

    @BindView(R.id.one)
    LinearLayout one;
    @BindView(R.id.courseRecy)
    RecyclerView courseRecy;
    @BindView(R.id.musicbooks)
    ImageView musicbooks;
    @BindView(R.id.two)
    LinearLayout two;
    @BindView(R.id.close2)
    TextView close2;
    @BindView(R.id.refreshBook)
    SmartRefreshLayout refreshBook;
    @BindView(R.id.booklist)
    RecyclerView booklist;
    @BindView(R.id.three)
    LinearLayout three;
    @BindView(R.id.other1)
    TextView other1;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.piecelist)
    RecyclerView piecelist;

    private Unbinder unbinder;
    private int bookId;
    private BaseQuickAdapter<CoursewareBean, BaseViewHolder> courseAdapter;
    private BaseQuickAdapter<ScanBooksModel.DataBean, BaseViewHolder> bookAdapter;
    private BaseQuickAdapter<ScanpiecesModel.DataBean, BaseViewHolder> pieceAdapter;

    /**
     * The lesson id travels in the arguments Bundle, so getCoursewareList can still read it after
     * the system recreates the fragment.
     */
    public static BooksDialogfragment newInstance(int lessonId) {
        BooksDialogfragment fragment = new BooksDialogfragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lessonId", lessonId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog title and applies the BottomDialog style; this must run in onCreate,
        // before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_books, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Each courseware card shows its name and loads the image from its url; the cards scroll
        // sideways.
        courseAdapter = new BaseQuickAdapter<CoursewareBean, BaseViewHolder>(R.layout.item_courseware, null) {
            @Override
            protected void convert(BaseViewHolder helper, CoursewareBean item) {
                helper.setText(R.id.mCourseware_name, item.getName());
                ImageLoaderUtils.displayImage(item.getUrl(), helper.getView(R.id.mCourseware_img));
            }
        };
        courseRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        courseRecy.setAdapter(courseAdapter);
        bookAdapter = new BaseQuickAdapter<ScanBooksModel.DataBean, BaseViewHolder>(R.layout.item_music_name, null) {
            @Override
            protected void convert(BaseViewHolder helper, ScanBooksModel.DataBean item) {
                helper.setText(R.id.mMusic_name, item.getName());
            }
        };
        bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The book's id is stored before getPieces runs, because getPieces reads bookId to
                // build its request.
                bookId = bookAdapter.getItem(position).getId();
                // The previous book's pieces are cleared first, so they are not shown while the
                // new list loads.
                pieceAdapter.setNewData(null);
                showPage(three);
                getPieces();
            }
        });
        booklist.setLayoutManager(new LinearLayoutManager(getActivity()));
        booklist.setAdapter(bookAdapter);
        // Pulling down on page two fetches the whole book list again.
        refreshBook.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBooks();
            }
        });
        pieceAdapter = new BaseQuickAdapter<ScanpiecesModel.DataBean, BaseViewHolder>(R.layout.item_music_name, null) {
            @Override
            protected void convert(BaseViewHolder helper, ScanpiecesModel.DataBean item) {
                helper.setText(R.id.mMusic_name, item.getName());
            }
        };
        piecelist.setLayoutManager(new LinearLayoutManager(getActivity()));
        piecelist.setAdapter(pieceAdapter);
        // Pulling down on page three fetches the pieces of the same book again.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPieces();
            }
        });
        // Page one's courseware loads as soon as the views exist.
        getCoursewareList();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only after the dialog is created, so its size and gravity are set in
        // onStart: full width, content height, at the bottom of the screen.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    private void showPage(View page) {
        // Exactly one of the three pages is VISIBLE and the other two are GONE, so they take no
        // space.
        one.setVisibility(page == one ? View.VISIBLE : View.GONE);
        two.setVisibility(page == two ? View.VISIBLE : View.GONE);
        three.setVisibility(page == three ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.system, R.id.musicbooks, R.id.album, R.id.photograph, R.id.close, R.id.other,
            R.id.close2, R.id.other1})
    public void onViewClicked(View view) {
        // "system" reloads the courseware and "musicbooks" opens page two with a fresh list.
        // "other" goes back to page one and "other1" back to page two, while close and close2 fall
        // to default and dismiss.
        switch (view.getId()) {
            case R.id.system:
                getCoursewareList();
                break;
            case R.id.musicbooks:
                showPage(two);
                getBooks();
                break;
            case R.id.album:
                PhotoUtils.openPic(this, PhotoUtils.CODE_GALLERY_REQUEST);
                break;
            case R.id.photograph:
                takePicture();
                break;
            case R.id.other:
                showPage(one);
                break;
            case R.id.other1:
                showPage(two);
                break;
            default:
                dismiss();
        }
    }

    private void takePicture() {
        // The same cache file, photograph.jpg, is used for every shot, so each new picture
        // overwrites the last.
        File file = new File(getActivity().getCacheDir(), "photograph.jpg");
        Uri imageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        PhotoUtils.takePicture(this, imageUri, PhotoUtils.CODE_CAMERA_REQUEST);
    }

    /** A picture taken or picked closes the dialog. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot leaves the dialog open.
        if (resultCode == Activity.RESULT_OK) {
            dismiss();
        }
    }

    private void getCoursewareList() {
        // The lesson id comes from the arguments that newInstance set.
        RetrofitClient.getInstance().getService(SonznApi.class)
                .getCoursewareList(getArguments().getInt("lessonId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SonznBaseSubscriber<SonznResponseBase<List<CoursewareBean>>>() {
                    @Override
                    protected void onSuccess(SonznResponseBase<List<CoursewareBean>> data) {
                        // getResultData() replaces the whole list, so the system button refreshes
                        // instead of appending.
                        courseAdapter.setNewData(data.getResultData());
                    }

                    @Override
                    protected void onError(String code, String msg) {
                    }
                });
    }

    private void getBooks() {
        // Fetches every music book with a POST that carries no parameters.
        OkHttpUtils.post()
                .url(ConstantValues.getBaseUrl() + "practice/MusicBook_findAll")
                .build()
                .execute(new BooksCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request passes null, which ends the pull-to-refresh and shows
                        // no message.
                        show(null, refreshBook, bookAdapter);
                    }

                    @Override
                    public void onResponse(ScanBooksModel response, int id) {
                        show(response, refreshBook, bookAdapter);
                    }
                });
    }

    private void getPieces() {
        // Asks only for the pieces of the book whose id was stored on tap.
        OkHttpUtils.post()
                .url(ConstantValues.getBaseUrl() + "practice/MusicPiece_findByBookId")
                .addParams("vo.bookId", String.valueOf(bookId))
                .build()
                .execute(new PieceCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        show(null, refresh, pieceAdapter);
                    }

                    @Override
                    public void onResponse(ScanpiecesModel response, int id) {
                        // ScanBooksModel and ScanpiecesModel are handed to show() as a
                        // ResponseBase of a list whose items match each adapter's type.
                        show(response, refresh, pieceAdapter);
                    }
                });
    }

    /** Ends the page's refresh and shows the reply's list, or its message when refused. */
    private <T> void show(ResponseBase<List<T>> reply, SmartRefreshLayout layout, BaseQuickAdapter<T, BaseViewHolder> adapter) {
        // ButterKnife's unbind sets the bound views to null, so a reply that arrives after
        // onDestroyView stops here.
        if (layout == null) {
            return; // the dialog's views are gone
        }
        // The refresh spinner ends on every outcome, including a failed request.
        layout.finishRefresh();
        // A state of 0 is what this code treats as accepted, and it replaces the list. Any other
        // state keeps the old list and shows the reply's message as a toast.
        if (reply != null && reply.getState() == 0) {
            adapter.setNewData(reply.getData());
        } else if (reply != null) {
            ToastUtil.customMsgToastShort(getActivity(), reply.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the views bound to this fragment's layout.
        unbinder.unbind();
    }
}
