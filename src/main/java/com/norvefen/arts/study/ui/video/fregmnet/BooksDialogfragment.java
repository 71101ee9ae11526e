package com.norvefen.arts.study.ui.video.fregmnet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
 * The class materials of one lesson ("lessonId" argument). Page one lists the lesson's courseware
 * and offers music books, the album and the camera; page two lists the music books, page three the
 * pieces of the chosen book.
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
    private int lessonId;
    /**
     * The book whose pieces page three shows.
     */
    private int bookId;
    /**
     * Where the camera writes its picture.
     */
    private Uri imageUri;

    private BaseQuickAdapter<CoursewareBean, BaseViewHolder> courseAdapter;
    private BaseQuickAdapter<ScanBooksModel.DataBean, BaseViewHolder> bookAdapter;
    private BaseQuickAdapter<ScanpiecesModel.DataBean, BaseViewHolder> pieceAdapter;

    public static BooksDialogfragment newInstance(int lessonId) {
        BooksDialogfragment fragment = new BooksDialogfragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lessonId", lessonId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        lessonId = getArguments() == null ? 0 : getArguments().getInt("lessonId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_books, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        getCoursewareList();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
        }
    }

    private void initView() {
        courseAdapter = new BaseQuickAdapter<CoursewareBean, BaseViewHolder>(R.layout.item_courseware, null) {
            @Override
            protected void convert(BaseViewHolder helper, CoursewareBean item) {
                helper.setText(R.id.mCourseware_name, item.getName());
                ImageLoaderUtils.displayImage(item.getUrl(), (ImageView) helper.getView(R.id.mCourseware_img));
            }
        };
        courseRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        courseRecy.setAdapter(courseAdapter);

        bookAdapter = new BaseQuickAdapter<ScanBooksModel.DataBean, BaseViewHolder>(R.layout.item_music_book, null) {
            @Override
            protected void convert(BaseViewHolder helper, ScanBooksModel.DataBean item) {
                helper.setText(R.id.mBook_name, item.getName());
            }
        };
        bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bookId = bookAdapter.getData().get(position).getId();
                pieceAdapter.setNewData(null);
                showPage(three);
                getPieces();
            }
        });
        booklist.setLayoutManager(new LinearLayoutManager(getActivity()));
        booklist.setAdapter(bookAdapter);
        refreshBook.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBooks();
            }
        });

        pieceAdapter = new BaseQuickAdapter<ScanpiecesModel.DataBean, BaseViewHolder>(R.layout.item_music_piece, null) {
            @Override
            protected void convert(BaseViewHolder helper, ScanpiecesModel.DataBean item) {
                helper.setText(R.id.mPiece_name, item.getName());
            }
        };
        piecelist.setLayoutManager(new LinearLayoutManager(getActivity()));
        piecelist.setAdapter(pieceAdapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPieces();
            }
        });

        showPage(one);
    }

    /**
     * Shows one of the three pages and hides the others.
     */
    private void showPage(View page) {
        one.setVisibility(page == one ? View.VISIBLE : View.GONE);
        two.setVisibility(page == two ? View.VISIBLE : View.GONE);
        three.setVisibility(page == three ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.system, R.id.musicbooks, R.id.album, R.id.photograph, R.id.close, R.id.other,
            R.id.close2, R.id.other1})
    public void onViewClicked(View view) {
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
            case R.id.close:
            case R.id.close2:
                dismiss();
                break;
        }
    }

    private void takePicture() {
        try {
            File file = new File(getActivity().getCacheDir(), "photograph.jpg");
            imageUri = Uri.fromFile(file);
            // From Android 7 the camera gets the file through the FileProvider.
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file);
            }
            PhotoUtils.takePicture(this, imageUri, PhotoUtils.CODE_CAMERA_REQUEST);
        } catch (Exception e) {
            ToastUtil.customMsgToastShort(getActivity(), "需要获取摄像头权限！");
        }
    }

    /**
     * A picture taken or picked closes the dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK
                && (requestCode == PhotoUtils.CODE_GALLERY_REQUEST || requestCode == PhotoUtils.CODE_CAMERA_REQUEST)) {
            dismiss();
        }
    }

    private void getCoursewareList() {
        RetrofitClient.getInstance().getService(SonznApi.class)
                .getCoursewareList(lessonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SonznBaseSubscriber<SonznResponseBase<List<CoursewareBean>>>() {
                    @Override
                    protected void onSuccess(SonznResponseBase<List<CoursewareBean>> data) {
                        if (courseRecy != null) {
                            courseAdapter.setNewData(data.getResultData());
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getBooks() {
        OkHttpUtils.post()
                .url(ConstantValues.getBaseUrl() + "practice/MusicBook_findAll")
                .build()
                .execute(new BooksCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (refreshBook != null) {
                            refreshBook.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(ScanBooksModel response, int id) {
                        if (refreshBook == null) {
                            return;
                        }
                        refreshBook.finishRefresh();
                        if (response == null) {
                            return;
                        }
                        if (response.getState() == 0) {
                            bookAdapter.setNewData(response.getData());
                        } else {
                            ToastUtil.customMsgToastShort(getActivity(), response.getMessage());
                        }
                    }
                });
    }

    private void getPieces() {
        OkHttpUtils.post()
                .url(ConstantValues.getBaseUrl() + "practice/MusicPiece_findByBookId")
                .addParams("vo.bookId", String.valueOf(bookId))
                .build()
                .execute(new PieceCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (refresh != null) {
                            refresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(ScanpiecesModel response, int id) {
                        if (refresh == null) {
                            return;
                        }
                        refresh.finishRefresh();
                        if (response == null) {
                            return;
                        }
                        if (response.getState() == 0) {
                            pieceAdapter.setNewData(response.getData());
                        } else {
                            ToastUtil.customMsgToastShort(getActivity(), response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
