/*
 * Holds the data shared between the installation issue form and its controller. Input carries
 * dictionary type codes and the order to submit, and Output returns the loaded option lists and
 * the commit result.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.CreateReqVO;
import com.jalmelio.gelivable.data.model.DictInfo;

import java.util.List;

public class QualityPeriodInsideInstallIssueViewState
        extends ViewExtraViewState<QualityPeriodInsideInstallIssueViewState.Output, QualityPeriodInsideInstallIssueViewState.Input> {

    /**
     * Option lists for install, issue and level types, each filled by the request of the same
     * kind, plus commitDone, which is set to true when a submitted order succeeds.
     */
    public class Output extends ViewState.ViewDataHolder {
        public MutableLiveData<List<DictInfo>> installTypes = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> issueTypes = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> levelTypes = new MutableLiveData<>();
        public MutableLiveData<Boolean> commitDone = new MutableLiveData<>();
    }

    /**
     * One-shot events: each value posted sends one request, and the three dictionary events carry
     * the type code to load.
     */
    public class Input extends ViewState.ViewEventHolder {
        public SingleEventLiveData<String> installTypeDictRequest = new SingleEventLiveData<>();
        public SingleEventLiveData<String> issueTypeDictRequest = new SingleEventLiveData<>();
        public SingleEventLiveData<String> levelTypeDictRequest = new SingleEventLiveData<>();
        public SingleEventLiveData<CreateReqVO> commitRequest = new SingleEventLiveData<>();
    }

}
