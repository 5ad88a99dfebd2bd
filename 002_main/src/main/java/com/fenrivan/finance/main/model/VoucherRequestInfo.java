/*
 * Bookkeeping request whose flows are named by batch number, by flow numbers or inline, as
 * paramType selects; it is Serializable so it can travel as a message.
 */
package com.fenrivan.finance.main.model;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 流水综合信息（记账请求，亦经 RabbitMQ 传递）
 */
@Data
public class VoucherRequestInfo implements Serializable {

    private String batchNo;

    private String tradeCode;

    /** 1：传入批次号；2：按流水号；3：请求中直接传入流水 */
    private String paramType;

    private List<String> flowNo;

    private List<FundsFlowInfo> fundsFlowInfoList;

    private Date preparedate;

    private String subProjectCode;
}
