package com.fenrivan.finance.main.service.impl;

import brave.Tracer;
import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.constant.FinanceDictConsts;
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwBdRecordSerialMapper;
import com.fenrivan.finance.main.dao.CwBdScenariofieldMapper;
import com.fenrivan.finance.main.dao.CwBdScenariorelationMapper;
import com.fenrivan.finance.main.dao.CwGlBalanceMapper;
import com.fenrivan.finance.main.dao.CwGlVoucherMapper;
import com.fenrivan.finance.main.dao.FinanceForThirdMapper;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdScenario;
import com.fenrivan.finance.main.domain.CwBdScenariofield;
import com.fenrivan.finance.main.domain.CwGlFreevalue;
import com.fenrivan.finance.main.domain.CwGlVoucher;
import com.fenrivan.finance.main.domain.CwGlVouchermaxno;
import com.fenrivan.finance.main.model.CwGlDetailWeb;
import com.fenrivan.finance.main.model.CwGlVoucherWeb;
import com.fenrivan.finance.main.model.FundsFlowInfo;
import com.fenrivan.finance.main.model.VoucherRequestInfo;
import com.fenrivan.finance.main.service.CwGlVoucherService;
import com.fenrivan.finance.main.service.CwGlVouchermaxnoService;
import com.fenrivan.finance.main.service.FinanceForThirdService;
import com.fenrivan.finance.util.FinanceDateUtil;
import com.fenrivan.finance.util.FinancePublicUtil;
import com.fenrivan.finance.util.MetaDataUtil;
import com.fenrivan.finance.util.TableColumnName;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FinanceForThirdServiceImple implements FinanceForThirdService {
    private static final Logger log = LoggerFactory.getLogger(FinanceForThirdServiceImple.class);

    @Autowired
    private Tracer tracer;

    @Autowired
    private CwBdGlorgbookMapper cwBdGlorgbookMapper;

    @Autowired
    CwGlVoucherService cwGlVoucherService;

    @Autowired
    CwGlVoucherMapper cwGlVoucherMapper;

    @Autowired
    CwBdScenariorelationMapper cwBdScenariorelationMapper;

    @Autowired
    FinanceForThirdMapper financeForThirdMapper;

    @Autowired
    CwBdRecordSerialMapper cwBdRecordSerialMapper;

    @Autowired
    CwGlBalanceMapper cwGlBalanceMapper;

    @Autowired
    CwBdScenariofieldMapper cwBdScenariofieldMapper;

    @Autowired
    CwGlVouchermaxnoService cwGlVouchermaxnoService;
    private static Map<String,String> cacheMap = new ConcurrentHashMap<String,String>();
    private static Lock commitLock = new ReentrantLock();

    //获取对应模板编号
    private String getCwBdVouchtemp(FundsFlowInfo thirdBusiBenlistInfo, CwBdScenario cwBdScenario) {
        try {

            if (cwBdScenario == null) {
                return null;
            }
            //获取cwBdScenario对象的所有字段
            Field[] fields = cwBdScenario.getClass().getDeclaredFields();
            Map<String, String> resultMap = new HashMap<String, String>();
            for (Field field : fields) {
                //判断字段是否含有自定义的注解TableColumnName
                if (field.isAnnotationPresent(TableColumnName.class)) {
                    field.setAccessible(true);
                    String beanName = field.getName();
                    Object object = field.get(cwBdScenario);
                    TableColumnName annotation = field.getAnnotation(TableColumnName.class);
                    String columnname = annotation.columnname();
                    if (object instanceof String) {
                        String value=(String)object;
  						if ("1".equals(value)) {
							resultMap.put(beanName, columnname);
						}
                    }
                }
            }

  			StringBuilder sb = new StringBuilder(
  					" SELECT  PK_VOUCHTEMP  FROM   CW_BD_SCENARIORELATION  WHERE  USE_STATE = '1'");
  			sb.append(" AND JYM = '" + StringUtils.replace(cwBdScenario.getJym(), "'", "''") + "'    ");
  			Set<Map.Entry<String, String>> entrySet = resultMap.entrySet();
  			for (Map.Entry<String, String> entry : entrySet) {
  				sb.append(" AND ");
  				sb.append(entry.getValue());
  				//查询字段值
  				String flowField = cacheMap.get(cwBdScenario.getFlowType()+entry.getKey());
  				String methodValue = (String) FinancePublicUtil.getMethodValue(thirdBusiBenlistInfo,flowField);
  				if (StringUtils.isBlank(methodValue)) {
  					sb.append("  IS NULL");
  				} else {
  					sb.append("  =  ");
  					sb.append("'" + StringUtils.replace(methodValue, "'", "''") + "'");
  				}
  			}

			String pkCwBdVouchtemp = cwBdScenariorelationMapper.selectCwBdVouchtemp(sb.toString());//获取模板编号
			return pkCwBdVouchtemp;
		} catch (Exception e) {
			log.error("\u83b7\u53d6\u51ed\u8bc1\u6a21\u677f\u7f16\u53f7\u5f02\u5e38>>>>>>>>>>>>>>", e);
			return null;
		}
    }

    private void initScenariofield(){

        List<CwBdScenariofield> selectAllData = cwBdScenariofieldMapper.selectAllData();

        try {
            commitLock.lock();
            cacheMap.clear();
            for (CwBdScenariofield cwBdScenariofield : selectAllData) {
                cacheMap.put(cwBdScenariofield.getFlowType()+cwBdScenariofield.getScenarioField()
                ,cwBdScenariofield.getFlowField());
            }
        }finally {
            commitLock.unlock();
        }
    }


    private List<FundsFlowInfo> getFlowInfo(VoucherRequestInfo voucherRequestInfo,CwBdScenario cwBdScenario){

        List<FundsFlowInfo> res=new ArrayList<>();

        try {
            if ("2".equals(voucherRequestInfo.getParamType())) {//流水号生成凭证

                if (voucherRequestInfo.getFlowNo() == null || voucherRequestInfo.getFlowNo().isEmpty()){
                    return res;
                }
                StringBuilder sb = new StringBuilder("select a.* from "+FinanceDictConsts.FLOWTYPE.map.get(cwBdScenario.getFlowType()) +"  a  where ");
                sb.append("a."+cacheMap.get(cwBdScenario.getFlowType()+"flowNo"));
                sb.append("  in (");
                voucherRequestInfo.getFlowNo().forEach(x -> {
                    sb.append("'" + StringUtils.replace(String.valueOf(x), "'", "''") + "',");
                });
                sb.deleteCharAt(sb.length()-1);
                sb.append(") ");
                sb.append("  and  a."+cacheMap.get(cwBdScenario.getFlowType()+"useState"));
                sb.append(" = '1'");
                res = financeForThirdMapper.selectFundsFlowInfo(sb.toString());

            }  else if("3".equals(voucherRequestInfo.getParamType())) {	//请求中直接传入流水生成凭证
                res = voucherRequestInfo.getFundsFlowInfoList();
            }else if ("4".equals(cwBdScenario.getFlowType())) { //按财务批次号查询划款流水
                String sql = " select  a.HKSQBH, a.HKPCH, a.HKSX, a.HKYHBH, a.HKYHZH, a.HKYT, a.HKRQ, a.HKJE, a.HKFS, a.SKDW, a.SKYHZH, a.SKYHBH, a.SHYHZHBH, a.SFHWSKH, a.KHHSF, a.KHHCS, a.LRRY, a.LRSJ, a.ZHXGRY, a.ZHXGSJ, a.SKLX, a.SEQ_NO, a.ISCOMPLETE, a.SELECTED, a.ZLZXZT, a.YYZXZT, a.MSHKZT, a.CWPCH, a.EJHKLX, a.PZCLZT, a.WYCLZT,"
                + "b.cwrybh  as hskjbh,b.xtzxmbh as xtzxmbh " + " from ACC_TRANSFER_PROCESS a left join acc_transfer_info  b on  a.HKSQBH=b.HKSQBH  "
                +" where a.cwpch= " + "'" + StringUtils.replace(voucherRequestInfo.getBatchNo(), "'", "''") + "'";
                res = financeForThirdMapper.selectFundsFlowInfo(sql);
            } else {
                StringBuilder sb = new StringBuilder("select a.* from "+FinanceDictConsts.FLOWTYPE.map.get(cwBdScenario.getFlowType()) +" a  where ");
                sb.append("a."+cacheMap.get(cwBdScenario.getFlowType()+"batchNo"));
                sb.append("  =  '" + StringUtils.replace(voucherRequestInfo.getBatchNo(), "'", "''") + "'");
                sb.append("  and  a."+cacheMap.get(cwBdScenario.getFlowType()+"useState"));
                sb.append(" = '1'");
                res= financeForThirdMapper.selectFundsFlowInfo(sb.toString());

            }
        }catch (Exception e){
            log.error("\u67e5\u8be2\u6d41\u6c34\u5f02\u5e38>>>>>>>>>>", e);
        }
        return res;
    }


    //获取比例，为0时取1
    private BigDecimal getProportion(String pkGlorgbook,String period) {
        BigDecimal proportion = cwGlBalanceMapper.selectProportion(pkGlorgbook,period);
        BigDecimal defaultval = new BigDecimal("0");
        if (defaultval.compareTo(proportion) == 0) {
            return  new BigDecimal("1");
        }
        return proportion;
    }

    /**
    *七类会计凭证批量冲销
    */
	@Transactional(rollbackFor = Exception.class)
	RestfulResponse<Object, CurrencyMeta> createVoucherForSpecialSeven(List<FundsFlowInfo> fundsFlowInfoList,
			VoucherRequestInfo voucherRequestInfo, CwBdScenario cwBdScenario, List<String> serialPkList) {
		String flowType = cwBdScenario.getFlowType();
		String YPCH = (String) FinancePublicUtil
				.getMethodValueNoexc(fundsFlowInfoList.get(0), cacheMap.get(flowType + "ypch"));
		String userId = (String) getFieldValue(fundsFlowInfoList.get(0), cwBdScenario, "lrry");
		List<String> voucherList = cwBdRecordSerialMapper.searchVoucherByBatchno(YPCH);// 查询冲销凭证
		if (voucherList.size() == 0) {
			return new RestfulResponse<>(0,
					FinanceStatusCode.BATCHNO_ISNOTEXIST_DEAL.message(),
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.BATCHNO_ISNOTEXIST_DEAL));
		}
		List<String> pkList = new ArrayList<String>();
		for (String pkVoucher : voucherList) {
			if (StringUtils.contains(pkVoucher, ",")) { // 一笔流水对应多张凭证
				String[] split = pkVoucher.split(",");
				for (String string : split) {
					pkList.add(string);
				}
			} else {
				pkList.add(pkVoucher);
			}
		}
		String newPkVoucher = "";
		for (String pkVoucher : pkList) {
			CwGlVoucherWeb cwGlVoucherWeb = cwGlVoucherMapper.selectOrderMakingDetil(pkVoucher, "1");
			if (cwGlVoucherWeb == null) {
				return new RestfulResponse<>(0,
						FinanceStatusCode.VOUCHER_IS_DELETE.message(),
						MetaDataUtil.getMeta(tracer, FinanceStatusCode.VOUCHER_IS_DELETE));
			}
			String pkGlorgbook = cwGlVoucherWeb.getPkGlorgbook();
			String period = cwGlVoucherWeb.getPeriod();
			CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(pkGlorgbook);
			if (!period.equals(cwBdGlorgbook.getPkCurrperiod())) { // 跨期冲销
				String newPeiod = FinanceDateUtil.getPeriod(voucherRequestInfo.getPreparedate());
				CwGlVoucherWeb cwGlVoucherWeb1 = new CwGlVoucherWeb();
				BeanUtils.copyProperties(cwGlVoucherWeb, cwGlVoucherWeb1);
				if (newPeiod.equals(cwBdGlorgbook.getPkCurrperiod())) { // 制单日期在当前会计期间
					cwGlVoucherWeb1.setPreparedate(voucherRequestInfo.getPreparedate());
					cwGlVoucherWeb1.setPeriod(newPeiod);
				} else { // 取当前会计期间最后一天
					Date monthLastDayDate = FinanceDateUtil.getMonthLastDayDate(cwBdGlorgbook.getPkCurrperiod());
					cwGlVoucherWeb1.setPreparedate(monthLastDayDate);
					cwGlVoucherWeb1.setPeriod(cwBdGlorgbook.getPkCurrperiod());
				}
				cwGlVoucherWeb1.setPkVoucher(null);
				cwGlVoucherWeb1.setTradecode(voucherRequestInfo.getTradeCode());
				cwGlVoucherWeb1.setVouchertype("1");
				cwGlVoucherWeb1.setPkPrepared(userId);
				cwGlVoucherWeb1.setOccDate((Date) getFieldValue(fundsFlowInfoList.get(0), cwBdScenario, "jysj"));
				cwGlVoucherWeb1.setAbstracts("\u51b2" + cwGlVoucherWeb.getAbstracts());
				cwGlVoucherWeb1.setTotalcredit(cwGlVoucherWeb.getTotaldebit().negate());
				cwGlVoucherWeb1.setTotaldebit(cwGlVoucherWeb.getTotaldebit().negate());
				cwGlVoucherWeb1.setIsaudit("0");
				cwGlVoucherWeb1.setIssign("0");
				cwGlVoucherWeb1.setPkAudit(null);
				cwGlVoucherWeb1.setPkSign(null);
				cwGlVoucherWeb1.setAuditdate(null);
				cwGlVoucherWeb1.setSigndate(null);
				cwGlVoucherWeb1.setUpdateTime(null);
				cwGlVoucherWeb1.setUpdateUser(null);
				List<CwGlDetailWeb> cwGlDetailList = cwGlVoucherWeb.getCwGlDetailList();
				for (CwGlDetailWeb cwGlDetailWeb : cwGlDetailList) {
					cwGlDetailWeb.setPkDetail(null);
					cwGlDetailWeb.setUpdateTime(null);
					cwGlDetailWeb.setUpdateUser(null);
					cwGlDetailWeb.setPreparedate(cwGlVoucherWeb1.getPreparedate());
					cwGlDetailWeb.setAbstracts("\u51b2" + cwGlDetailWeb.getAbstracts());
					cwGlDetailWeb.setDebitamount(
							cwGlDetailWeb.getDebitamount() == null ? null : cwGlDetailWeb.getDebitamount().negate());
					cwGlDetailWeb.setCreditamount(
							cwGlDetailWeb.getCreditamount() == null ? null : cwGlDetailWeb.getCreditamount().negate());
					cwGlDetailWeb.setLocalcreditamount(cwGlDetailWeb.getLocalcreditamount() == null ? null
							: cwGlDetailWeb.getLocalcreditamount().negate());
					cwGlDetailWeb.setLocaldebitamount(cwGlDetailWeb.getLocaldebitamount() == null ? null
							: cwGlDetailWeb.getLocaldebitamount().negate());
					List<CwGlFreevalue> cwGlFreevalueList = cwGlDetailWeb.getCwGlFreevalueList();
					List<CwGlFreevalue> arrayList = new ArrayList<CwGlFreevalue>();
					if (StringUtils.isNotBlank(cwGlDetailWeb.getAssid())) {
						for (CwGlFreevalue cwGlFreevalue : cwGlFreevalueList) {
							CwGlFreevalue cwGlFreevalue2 = new CwGlFreevalue();
							cwGlFreevalue2.setChecktype(cwGlFreevalue.getChecktype());
							cwGlFreevalue2.setCheckvalue(cwGlFreevalue.getCheckvalue());
							arrayList.add(cwGlFreevalue2);
						}
						cwGlDetailWeb.setCwGlFreevalueList(arrayList);
					} else {
						cwGlDetailWeb.setCwGlFreevalueList(null);
					}
				}
				CwGlVouchermaxno voucherNo = cwGlVouchermaxnoService.getVoucherMaxNo(pkGlorgbook, newPeiod);
				if (voucherNo == null || StringUtils.isBlank(voucherNo.getMaxno())) {
					return new RestfulResponse<>(0,
							FinanceStatusCode.MAXNO_INFO_NOTFOUND.message(),
							MetaDataUtil.getMeta(tracer, FinanceStatusCode.MAXNO_INFO_NOTFOUND));
				}
				cwGlVoucherWeb1.setVoucherno(Integer.valueOf(voucherNo.getMaxno()) + 1 + "");
				RestfulResponse<Object, CurrencyMeta> addCwGlVoucher = cwGlVoucherService
						.addCwGlVoucher(cwGlVoucherWeb1);
				if (1 == addCwGlVoucher.getCode().intValue()) {
					String batchNo = voucherRequestInfo.getBatchNo();
					String tradeCode = voucherRequestInfo.getTradeCode();
					Map<String, Object> map = new HashMap<String, Object>();
					String newVoucher = (String) addCwGlVoucher.getData();
					if (StringUtils.isNoneBlank(newPkVoucher)) {
						map.put("pkVoucher", newPkVoucher + "," + newVoucher);
						newPkVoucher = newPkVoucher + "," + newVoucher;
					} else {
						map.put("pkVoucher", newVoucher);
						newPkVoucher = newVoucher;
					}
					map.put("list", serialPkList);
					map.put("failReason", "");
					map.put("batchNo", batchNo);
					map.put("tradecode", tradeCode);
					map.put("updateTime", new Date());
					map.put("signType", "1");// 表示冲销类型
					cwBdRecordSerialMapper.updateRecordByserialNoForBatch(map);
					try {
						automaticAuditAndSign(addCwGlVoucher, cwGlVoucherWeb1, userId, map);// 自动审核记账
					} catch (Exception e) {
						log.error("\u81ea\u52a8\u5ba1\u6838\u8bb0\u8d26\u5f02\u5e38>>>>>>>>>", e);
					}
				} else {
					return addCwGlVoucher;
				}
			} else { // 本期冲销
				List<CwGlVoucher> delVoucher = new ArrayList<CwGlVoucher>();
				CwGlVoucher cwGlVoucher = new CwGlVoucher();
				BeanUtils.copyProperties(cwGlVoucherWeb, cwGlVoucher);
				cwGlVoucher.setUpdateUser(userId);
				delVoucher.add(cwGlVoucher);
				if ("1".equals(cwGlVoucher.getIssign())) {
					RestfulResponse<Object, CurrencyMeta> res0 = cwGlVoucherService
							.updateCwGlVoucherForReverseBooking(delVoucher);
					if (0 == res0.getCode().intValue()) {
						return res0;
					}
				}
				if ("1".equals(cwGlVoucher.getIsaudit())) {
					RestfulResponse<Object, CurrencyMeta> res = cwGlVoucherService
							.updateCwGlVoucherForReverse(delVoucher);
					if (0 == res.getCode().intValue()) {
						return res;
					}
				}
				cwGlVoucherService.deleteCwGlVoucherByPk(pkVoucher);
			}
		}
		return new RestfulResponse<>(1, "\u64cd\u4f5c\u6210\u529f",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
}
