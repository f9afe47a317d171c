/*
 * View state for the read-only detail screen, adding no fields beyond the inherited dictionary and
 * result state.
 */
package com.jalmelio.gelivable.fragment;

public class SuperviseStage2CheckDetailViewState extends BaseStage2CheckViewState<SuperviseStage2CheckDetailViewState.DataState, SuperviseStage2CheckDetailViewState.EventState>{
    public class EventState extends ResultState{
    }

    public class DataState extends DictState{
    }
}
