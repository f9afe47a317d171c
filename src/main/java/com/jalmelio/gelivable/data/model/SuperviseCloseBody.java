package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class SuperviseCloseBody implements Serializable {

    /**
     * 关闭备注
     */
    public String closeNote;

    /**
     * 0关闭回访单，1回访被驳回后关闭回访
     */
    public int flag;

    public Integer id;

    /**
     * 构造函数
     *
     * @param flag 标记
     * @param id   id
     */
    public SuperviseCloseBody(int flag, Integer id) {
        // closeNote stays null with this constructor. Use the three-argument constructor to send a
        // note.
        this.flag = flag;
        this.id = id;
    }

    /**
     * 构造函数
     *
     * @param closeNote 关闭备注
     * @param flag      标记
     * @param id        id
     */
    public SuperviseCloseBody(String closeNote, int flag, Integer id) {
        this.closeNote = closeNote;
        this.flag = flag;
        this.id = id;
    }

}
