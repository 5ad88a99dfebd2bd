/*
 * Data holder for one project unit: cellCode, cellName and cellType, with a use state and creator
 * and updater stamps. Lombok generates the accessors.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 项目单元表
 */
@Data
public class CwBdProductcell {

    private String id;

    private String cellCode;

    private String cellName;

    private String cellType;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
