package com.norvefen.arts.study.ui.mine.bean;

/**
 * Data payload of the file and head upload responses. The screens read only the envelope's state
 * so far.
 */
public class PersonagePhotoBean {
}
