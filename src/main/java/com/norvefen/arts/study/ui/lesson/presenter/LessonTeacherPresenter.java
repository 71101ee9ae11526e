/*
 * Presenter bound to AppointView that declares no requests of its own.
 */
package com.norvefen.arts.study.ui.lesson.presenter;

import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.lesson.view.AppointView;

public class LessonTeacherPresenter extends BasePresenter<AppointView> {

}
