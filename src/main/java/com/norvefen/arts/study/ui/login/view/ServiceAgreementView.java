/*
 * One callback taking a ServiceAgreementBean; unlike the other view interfaces here, it does not
 * extend BaseView.
 */
package com.norvefen.arts.study.ui.login.view;

import com.norvefen.arts.study.ui.login.bean.ServiceAgreementBean;

public interface ServiceAgreementView {
    void serviceAgreement(ServiceAgreementBean bean);
}
