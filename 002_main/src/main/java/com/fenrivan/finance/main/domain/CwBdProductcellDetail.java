/*
 * Data holder for one member of a project unit, linking cellId and cellCode to an xtzxmbh. It
 * records only creation, with no update stamps.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 项目单元明细表
 */
@Data
public class CwBdProductcellDetail {

    private String id;

    private String cellId;

    private String cellCode;

    private String xtzxmbh;

    private String useState;

    private String createUser;

    private Date createTime;
}
