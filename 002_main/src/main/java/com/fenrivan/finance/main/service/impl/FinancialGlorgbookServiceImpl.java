/*
 * Builds a balance summary for one sub-project at a given date from the account rows the mapper
 * returns. Four-digit subject codes starting with "1" are summed as assets and those starting with
 * "2" as liabilities. Net value is assets minus liabilities, and unit net value divides it by the
 * balance of subject 4001.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.dao.FinancialGlorgbookMapper;
import com.fenrivan.finance.main.model.CwBdAccsubjWeb;
import com.fenrivan.finance.main.service.FinancialGlorgbookService;
import com.fenrivan.finance.util.MetaDataUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FinancialGlorgbookServiceImpl implements FinancialGlorgbookService {

    @Autowired
    FinancialGlorgbookMapper financialGlorgbookMapper;

    @Autowired
    private Tracer tracer;

    @Override
    public RestfulResponse<Object, CurrencyMeta> selectCwBdGlorgbookForDetail(String xtzxmbh, String dateTime) {

        Map<String,Object> map=new HashMap<>();

        // The raw rows are returned under "list" alongside the four computed totals.
        List<CwBdAccsubjWeb> list = financialGlorgbookMapper.selectCwBdGlorgbookForDetail(xtzxmbh,dateTime);

        map.put("list",list);

        BigDecimal zcBalance=new BigDecimal("0");//资产
        BigDecimal fzBalance=new BigDecimal("0");//负债
        BigDecimal jzBalance=new BigDecimal("0");//净值
        BigDecimal dwjzBalance=new BigDecimal("0");//单位净值
        BigDecimal balance=new BigDecimal("0");//管理基金
        for (CwBdAccsubjWeb cwBdAccsubjWeb:list){
            // Only four-digit codes count, so a sub-account such as 100201 is skipped and only
            // top-level rows are summed.
            if(cwBdAccsubjWeb.getSubjcode().startsWith("1") && (cwBdAccsubjWeb.getSubjcode().length()==4)){
                zcBalance=zcBalance.add(cwBdAccsubjWeb.getBalance());
            }
            if(cwBdAccsubjWeb.getSubjcode().startsWith("2") && (cwBdAccsubjWeb.getSubjcode().length()==4)){
                fzBalance=fzBalance.add(cwBdAccsubjWeb.getBalance());
            }
            // If several rows carry 4001, the last one wins.
            if("4001".equals(cwBdAccsubjWeb.getSubjcode())){
                balance=cwBdAccsubjWeb.getBalance();
            }
        }
        jzBalance = zcBalance.subtract(fzBalance);
        // 管理基金为零时单位净值保持为零
        if(balance.signum()!=0){
            // Example: assets 1500 and liabilities 500 give a net value of 1000. With a 4001
            // balance of 800, the unit net value is 1.2500, rounded half-up to four decimals.
            dwjzBalance=jzBalance.divide(balance,4,BigDecimal.ROUND_HALF_UP);
        }

        map.put("fzBalance",fzBalance);
        map.put("dwjzBalance",dwjzBalance);
        map.put("jzBalance",jzBalance);
        map.put("zcBalance",zcBalance);
        System.err.println(map.toString());
        return new RestfulResponse<Object, CurrencyMeta>(1, SysStatusCode.OPERATION_SUCCESS.message(), map, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));

    }
}
