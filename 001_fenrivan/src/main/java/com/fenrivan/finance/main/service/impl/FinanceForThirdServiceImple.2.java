/*
 * Builds the opening balances that a third-party daily voucher needs the first time a business is
 * repaid, then hands them on to the shared voucher step. handleDaily picks a branch by trade code.
 * It reads two date spans: the span of the funds flow, and the span already booked under the daily
 * trade code. It compares them as yyyy-MM-dd strings. Where the booked days cover the flow span,
 * the balances come straight from ledger sums. Where a gap is left at the start, the end or both,
 * the remote batch service prices the gap days and its amounts are added to the ledger sums over
 * the booked days; getBlanceSecond and getBlanceThird build the interest-side result passed to
 * handleDailyReference.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;
import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.constant.FinanceDictConsts;
import com.fenrivan.finance.constant.FinanceJymEnum;
import com.fenrivan.finance.main.client.BatchTaskMonitorFeignClient;
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwGlDetailMapper;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdScenario;
import com.fenrivan.finance.main.model.BlanceInfoLike;
import com.fenrivan.finance.main.model.CountInstestFeeModel;
import com.fenrivan.finance.main.model.FundsFlowInfo;
import com.fenrivan.finance.main.model.MoneyOfInstetstOrFee;
import com.fenrivan.finance.main.model.VoucherRequestInfo;
import com.fenrivan.finance.main.service.FinanceForThirdService;
import com.fenrivan.finance.util.FinanceDateUtil;
import com.fenrivan.finance.util.FinancePublicUtil;
import com.fenrivan.finance.util.MetaDataUtil;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FinanceForThirdServiceImple implements FinanceForThirdService {
	private final static Logger log = LoggerFactory.getLogger(FinanceForThirdServiceImple.class);
	
	/**
	 * Used here only to build response metadata through MetaDataUtil.getMeta.
	 */
	@Autowired
	private Tracer tracer;
	
	@Autowired
	private CwBdGlorgbookMapper cwBdGlorgbookMapper;
	
	/**
	 * Source of both date spans: searchJxksr and searchLastTransTime give the funds-flow span,
	 * searchPrepareDate the booked span, each read from the returned map by fixed keys.
	 */
	@Autowired
	CwGlDetailMapper cwGlDetailMapper;
	
	/**
	 * Remote batch service asked to price interest or fees for gap days; each call is read as soon
	 * as it returns.
	 */
	@Autowired
	BatchTaskMonitorFeignClient batchTaskMonitorFeignClient;
	
	
	//处理每日业务首次偿付业务的期初
	@SuppressWarnings("unchecked")
	private RestfulResponse<Object, CurrencyMeta> handleDaily(FundsFlowInfo thirdBusiBenlistInfo,
			List<FundsFlowInfo> thirdBusiBenlistInfoList, CwBdScenario cwBdScenario,
			VoucherRequestInfo voucherRequestInfo, List<String> serialPkList) {
		// Default success response, returned unchanged when the trade code matches neither handled
		// branch.
		RestfulResponse<Object, CurrencyMeta> res = new RestfulResponse<>(1,"操作成功",MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		// Org book found through the record's xtzxmbh as read for the scenario; its key scopes
		// every ledger sum below.
		CwBdGlorgbook cwBdGlorgbook= cwBdGlorgbookMapper.selectByXtzxmbh((String)getFieldValue(thirdBusiBenlistInfo,cwBdScenario, "xtzxmbh"));
		// The yyyy-MM-dd pattern keeps string comparison in date order, which every span test
		// below relies on.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Map<String, Object> pri = new HashMap<>();
		Map<String, Object> val = new HashMap<>();
		// One model serves every remote call; in the two-gap case it is changed after the first
		// call to request the second span.
		CountInstestFeeModel countInstestFeeModel = new CountInstestFeeModel();
		if(voucherRequestInfo.getTradeCode().equals(FinanceJymEnum.JDJXSRJT.code())){
			pri.put("jylsbh", thirdBusiBenlistInfo.getJylsbh());
			pri.put("jym",FinanceJymEnum.JDJXSRJT.code());
			//查询资金流中的交易日期
			Map<String, Date> preparedateFlow = cwGlDetailMapper.searchJxksr(pri);
			if(preparedateFlow!=null && preparedateFlow.size()>0) {
				String  preparedateMinFlow = format.format(preparedateFlow.get("preparedateMinFlow"));
				String  preparedateMaxFlow = format.format(preparedateFlow.get("preparedateMaxFlow"));
				val.put("preparedateMin", preparedateMinFlow);
				val.put("preparedateMax", preparedateMaxFlow);
				val.put("xtzxmbh", thirdBusiBenlistInfo.getXtzxmbh());
				val.put("tradeCode",FinanceJymEnum.MRJT.code());
				// Booked span for the sub-project under the daily trade code, queried with the
				// flow span as bounds.
				Map<String, Date> preparedate = cwGlDetailMapper.searchPrepareDate(val);
				if(preparedate!=null && preparedate.size()>0) {
					String  preparedateMin = format.format(preparedate.get("preparedateMin"));
					String  preparedateMax = format.format(preparedate.get("preparedateMax"));
					BlanceInfoLike blanceInfoLike = new BlanceInfoLike();
					
					// Batch type 2 with the fund number as loan id requests interest; the fee
					// branch uses type 1 with a fee id.
					countInstestFeeModel.setBatchType("2");
					countInstestFeeModel.setLoanId(thirdBusiBenlistInfo.getJjbh());//基金编号
					countInstestFeeModel.setSubProjectId(thirdBusiBenlistInfo.getXtzxmbh());//系统子项目
					// True when the booked days miss part of the flow span; the test below is its
					// exact negation, so exactly one of the two sets blanceInfoLike.
					if(preparedateMin.compareTo(preparedateMinFlow)>0 || preparedateMax.compareTo(preparedateMaxFlow) < 0){
						// The booked end reaches the flow end, so the gap is only at the start.
						// The service prices from the flow start to the day getLastDay derives
						// from the booked start, and the ledger is summed from the booked start to
						// the flow end. Example: flow days 1-31 and booked days 5-31 give a
						// service span starting at day 1 and a ledger span of 5-31.
						if(preparedateMax.compareTo(preparedateMaxFlow) >= 0){
							try {
								countInstestFeeModel.setStartDate(format.parse(preparedateMinFlow));
								countInstestFeeModel.setEndDate(format.parse(FinanceDateUtil.getLastDay(preparedateMin, 1)));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							log.info("<><>><><>"+countInstestFeeModel);
							RestfulResponse<MoneyOfInstetstOrFee, CurrencyMeta> back=batchTaskMonitorFeignClient.countInstestFee(countInstestFeeModel);
							blanceInfoLike = getBlanceInfo(cwBdGlorgbook,back.getData(),preparedateMin,preparedateMaxFlow);
						}else if(preparedateMin.compareTo(preparedateMinFlow)<=0){
							try {
								countInstestFeeModel.setStartDate(format.parse(FinanceDateUtil.getLastDay(preparedateMax, -1)));
								countInstestFeeModel.setEndDate(format.parse(preparedateMaxFlow));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							log.info("<><>><><>"+countInstestFeeModel);
							RestfulResponse<MoneyOfInstetstOrFee, CurrencyMeta> back=batchTaskMonitorFeignClient.countInstestFee(countInstestFeeModel);
							blanceInfoLike = getBlanceInfo(cwBdGlorgbook,back.getData(),preparedateMinFlow,preparedateMax);
						}else{
							try {
								countInstestFeeModel.setStartDate(format.parse(preparedateMinFlow));
								countInstestFeeModel.setEndDate(format.parse(FinanceDateUtil.getLastDay(preparedateMin, 1)));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							log.info("<><>><><>"+countInstestFeeModel);
							// The head result is kept in back; the model is then reset to the tail
							// span for the second call.
							RestfulResponse<MoneyOfInstetstOrFee, CurrencyMeta> back=batchTaskMonitorFeignClient.countInstestFee(countInstestFeeModel);
							try {
								countInstestFeeModel.setStartDate(format.parse(FinanceDateUtil.getLastDay(preparedateMax, -1)));
								countInstestFeeModel.setEndDate(format.parse(preparedateMaxFlow));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							log.info("<><>><><>"+countInstestFeeModel);
							RestfulResponse<MoneyOfInstetstOrFee, CurrencyMeta> je=batchTaskMonitorFeignClient.countInstestFee(countInstestFeeModel);
							blanceInfoLike = getBlanceSecond(cwBdGlorgbook,back.getData(),je.getData(),preparedateMin,preparedateMax);						}
					}
					// The booked span covers the whole flow span, so no service call is made and
					// every balance comes from the ledger over the flow span.
					if(preparedateMin.compareTo(preparedateMinFlow)<=0 && preparedateMax.compareTo(preparedateMaxFlow) >=0){
						blanceInfoLike = getBlanceThird(cwBdGlorgbook,preparedateMinFlow,preparedateMaxFlow);
					}
					//处理公共的封装的参考凭证和账务结构
					return handleDailyReference(thirdBusiBenlistInfo,thirdBusiBenlistInfoList,cwBdScenario,voucherRequestInfo,serialPkList,cwBdGlorgbook,blanceInfoLike);
				}else {
					// Flow dates exist but nothing is booked within them: failure code 0 with
					// PRRIOD_DATE_NULL.
					return new RestfulResponse<>(0,FinanceStatusCode.PRRIOD_DATE_NULL.message(),MetaDataUtil.getMeta(tracer, FinanceStatusCode.PRRIOD_DATE_NULL));
				}
			}else {
				return new RestfulResponse<>(0,FinanceStatusCode.JXRQ_IS_NULL.message(),MetaDataUtil.getMeta(tracer, FinanceStatusCode.JXRQ_IS_NULL));
			}
		}else if(voucherRequestInfo.getTradeCode().equals(FinanceJymEnum.JDJXFYZCJT.code())) {
			pri.put("serialNo", thirdBusiBenlistInfo.getSerialNo());
			pri.put("jym", FinanceJymEnum.JDJXFYZCJT.code());
			Map<String, Date> preparedateFlow = cwGlDetailMapper.searchLastTransTime(pri);
			if(preparedateFlow!=null && preparedateFlow.size()>0) {
				String  preparedateMinFlow = format.format(preparedateFlow.get("preparedateMinFlow"));
				String  preparedateMaxFlow = format.format(preparedateFlow.get("preparedateMaxFlow"));
				val.put("preparedateMin", preparedateMinFlow);
				val.put("preparedateMax", preparedateMaxFlow);
				val.put("xtzxmbh", thirdBusiBenlistInfo.getSubProjectId());
				val.put("tradeCode",FinanceJymEnum.MRJTFY.code());
				Map<String, Date> preparedate = cwGlDetailMapper.searchPrepareDate(val);
				if(preparedate!=null && preparedate.size()>0) {
					String  preparedateMin = format.format(preparedate.get("preparedateMin"));
					String  preparedateMax = format.format(preparedate.get("preparedateMax"));
					// blanceFy stays null unless the fee type passes the check below, and it is
					// set on the result either way.
					BigDecimal blanceFy = null;
					BigDecimal blance = null;
					BlanceInfoLike blanceInfoLike = new BlanceInfoLike();
					//判断是否为利息费用的期初
					String fylx = (String)getFieldValue(thirdBusiBenlistInfo,cwBdScenario, "fylx");
					// Only fee types in ALLFYLX get an opening fee balance; any other type goes on
					// to the voucher step with blanceFy null.
					if(StringUtils.isNoneBlank(fylx) && (ArrayUtils.contains(FinanceDictConsts.FYLX.ALLFYLX, fylx))) {
						countInstestFeeModel.setBatchType("1");
						countInstestFeeModel.setFeeId(thirdBusiBenlistInfo.getIfiId());//费用编号
						countInstestFeeModel.setSubProjectId(thirdBusiBenlistInfo.getSubProjectId());//系统子项目
			
						// Ledger codes for this fee type, used by every getBlanceCount call in
						// this branch, always with the flag false.
						List<String> list = FinancePublicUtil.getFylx(fylx);	
						// Same three-way gap split as the interest branch, but a single amount is
						// built: the ledger sum over the booked part plus the service fee for the
						// gap days, where a null fee adds nothing.
						if(preparedateMin.compareTo(preparedateMinFlow)>0 || preparedateMax.compareTo(preparedateMaxFlow) < 0){
							if(preparedateMax.compareTo(preparedateMaxFlow) >= 0){
								try {
									countInstestFeeModel.setStartDate(format.parse(preparedateMinFlow));
									countInstestFeeModel.setEndDate(format.parse(FinanceDateUtil.getLastDay(preparedateMin, 1)));
								} catch (ParseException e) {
									e.printStackTrace();
								}
								blance = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list, preparedateMin, preparedateMaxFlow,false);
								RestfulResponse<MoneyOfInstetstOrFee, CurrencyMeta> back=batchTaskMonitorFeignClient.countInstestFee(countInstestFeeModel);
								log.info("返回的金额-----------"+back.getData());
								// Only the fee amount of the response is used here; its interest
								// and tax fields are ignored.
								if(back.getData().getFeeAmount()!=null) {
									blanceFy = blance.add(back.getData().getFeeAmount());
								}else {
									blanceFy = blance;
								}
							}else if(preparedateMin.compareTo(preparedateMinFlow)<=0){
								try {
									countInstestFeeModel.setStartDate(format.parse(FinanceDateUtil.getLastDay(preparedateMax, -1)));
									countInstestFeeModel.setEndDate(format.parse(preparedateMaxFlow));
								} catch (ParseException e) {
									e.printStackTrace();
								}
								blance = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list, preparedateMinFlow, preparedateMax,false);
								RestfulResponse<MoneyOfInstetstOrFee, CurrencyMeta> back=batchTaskMonitorFeignClient.countInstestFee(countInstestFeeModel);
								log.info("返回的金额-----------"+back.getData());
								if(back.getData().getFeeAmount()!=null) {
									blanceFy = blance.add(back.getData().getFeeAmount());
								}else {
									blanceFy = blance;
								}
							}else{
								try {
									countInstestFeeModel.setStartDate(format.parse(preparedateMinFlow));
									countInstestFeeModel.setEndDate(format.parse(FinanceDateUtil.getLastDay(preparedateMin, 1)));
								} catch (ParseException e) {
									e.printStackTrace();
								}
								blance = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list, preparedateMin, preparedateMax,false);
								RestfulResponse<MoneyOfInstetstOrFee, CurrencyMeta> back=batchTaskMonitorFeignClient.countInstestFee(countInstestFeeModel);
								try {
									countInstestFeeModel.setStartDate(format.parse(FinanceDateUtil.getLastDay(preparedateMax, -1)));
									countInstestFeeModel.setEndDate(format.parse(preparedateMaxFlow));
								} catch (ParseException e) {
									e.printStackTrace();
								}
								RestfulResponse<MoneyOfInstetstOrFee, CurrencyMeta> je=batchTaskMonitorFeignClient.countInstestFee(countInstestFeeModel);
								// Adds whichever of the two gap fees are non-null; with both null
								// the ledger sum stands alone. Example: ledger 100, head fee 3 and
								// tail fee null give 103.
								if(back.getData().getFeeAmount()!=null && je.getData().getFeeAmount()==null) {
									blanceFy = blance.add(back.getData().getFeeAmount());
								}else if(je.getData().getFeeAmount()!=null && back.getData().getFeeAmount()==null) {
									blanceFy = blance.add(je.getData().getFeeAmount());
								}else if(back.getData().getFeeAmount()!=null && je.getData().getFeeAmount()!=null) {
									blanceFy = blance.add(back.getData().getFeeAmount()).add(je.getData().getFeeAmount());
								}else {
									blanceFy = blance;
								}
								log.info("返回的金额-----------<><><><><><><>"+blanceFy);
							}

						}
						// Full cover: the ledger sum over the flow span becomes blanceFy, and no
						// service call is made.
						if(preparedateMin.compareTo(preparedateMinFlow)<=0 
								&& preparedateMax.compareTo(preparedateMaxFlow) >=0){
							blanceFy = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list, preparedateMinFlow, preparedateMaxFlow, false);
						}
					}
					blanceInfoLike.setBlanceFy(blanceFy);
					//处理公共的封装的参考凭证和账务结构
					return handleDailyReference(thirdBusiBenlistInfo,thirdBusiBenlistInfoList,cwBdScenario,voucherRequestInfo,serialPkList,cwBdGlorgbook,blanceInfoLike);
				}else {
					return new RestfulResponse<>(0,FinanceStatusCode.PRRIOD_DATE_NULL.message(),MetaDataUtil.getMeta(tracer, FinanceStatusCode.PRRIOD_DATE_NULL));
				}
			}else {
				return new RestfulResponse<>(0,FinanceStatusCode.JXRQ_IS_NULL.message(),MetaDataUtil.getMeta(tracer, FinanceStatusCode.JXRQ_IS_NULL));
			}
		}
		return res; 
	}

	//有期初收益的情况下
	private BlanceInfoLike getBlanceThird(CwBdGlorgbook cwBdGlorgbook,
			String preparedateMinDate, String preparedateMaxDate) {
		// Three ledger sums over the same span reuse one list: the first two codes with the flag
		// true give blanceSy, then one code each gives blanceZzs and blanceFjs.
		List<String> list = new ArrayList<>();
		list.add("113201");
		list.add("122199");
		BlanceInfoLike blanceInfoLike = new BlanceInfoLike();
		BigDecimal blanceSy = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(),list,preparedateMinDate,preparedateMaxDate,true);
		// Cleared so that each later sum sees only its own code.
		list.clear();
		list.add("22210601");
		BigDecimal blanceZzs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(),list,preparedateMinDate,preparedateMaxDate,false);
		list.clear();
		list.add("222110");
		BigDecimal blanceFjs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(),list,preparedateMinDate,preparedateMaxDate,false);	
		blanceInfoLike.setBlanceFjs(blanceFjs);
		blanceInfoLike.setBlanceZzs(blanceZzs);
		blanceInfoLike.setBlanceSy(blanceSy);
		return blanceInfoLike;
	}
	//有期初收益的情况下
	private BlanceInfoLike getBlanceSecond(CwBdGlorgbook cwBdGlorgbook,
			MoneyOfInstetstOrFee back, MoneyOfInstetstOrFee je,String preparedateMinDate,String preparedateMaxDate) {
		// The same three ledger sums as getBlanceThird, over the booked span, each raised by the
		// matching amount from the two gap results: tax goes to blanceZzs, add-tax to blanceFjs,
		// interest to blanceSy.
		List<String> list = new ArrayList<>();
		list.add("113201");
		list.add("122199");
		BigDecimal blance = null;
		BigDecimal blanceSy = null;
		BigDecimal blanceZzs = null;
		BigDecimal blanceFjs = null;
		BlanceInfoLike blanceInfoLike = new BlanceInfoLike();
		// Taken before the list is cleared, so the interest total rests on the first two codes
		// with the flag true.
		blance = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list,preparedateMinDate,preparedateMaxDate,true);
		list.clear();
		list.add("22210601");
		// The four branches amount to adding each non-null amount; with both null the ledger sum
		// stands. Example: ledger 50, head tax 2 and tail tax 1 give 53.
		if(back.getTaxAmount()!=null && je.getTaxAmount()==null) {
			blanceZzs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(),list,preparedateMinDate, preparedateMaxDate,false).add(back.getTaxAmount());
		}else if(je.getTaxAmount()!=null && back.getTaxAmount()==null) {
			blanceZzs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(),list,preparedateMinDate, preparedateMaxDate,false).add(je.getTaxAmount());
		}else if(back.getTaxAmount()!=null && je.getTaxAmount()!=null) {
			blanceZzs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(),list,preparedateMinDate, preparedateMaxDate,false).add(back.getTaxAmount()).add(je.getTaxAmount());
		}else {
			blanceZzs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(),list,preparedateMinDate,preparedateMaxDate,false);
		}
		list.clear();
		list.add("222110");
		// Same null-skipping sum for the add-tax amounts on the single code now in the list.
		if(back.getAddTaxAmount()!=null && je.getAddTaxAmount()==null) {
			blanceFjs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list,preparedateMinDate, preparedateMaxDate,false).add(back.getAddTaxAmount());
		}else if(je.getAddTaxAmount()!=null && back.getAddTaxAmount()==null) {
			blanceFjs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list,preparedateMinDate, preparedateMaxDate,false).add(je.getAddTaxAmount());
		}else if(back.getAddTaxAmount()!=null && je.getAddTaxAmount()!=null) {
			blanceFjs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list,preparedateMinDate, preparedateMaxDate,false).add(back.getAddTaxAmount()).add(je.getAddTaxAmount());
		}else {
			blanceFjs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list,preparedateMinDate, preparedateMaxDate,false);
		}
		
		// Interest from both gaps is added to the sum taken at the start, again skipping null
		// amounts.
		if(back.getInterestAmount()!=null && je.getInterestAmount()==null) {
			blanceSy = blance.add(back.getInterestAmount());
		}else if(je.getInterestAmount()!=null && back.getInterestAmount()==null) {
			blanceSy = blance.add(je.getInterestAmount());
		}else if(back.getInterestAmount()!=null && je.getInterestAmount()!=null) {
			blanceSy = blance.add(back.getInterestAmount()).add(je.getInterestAmount());
		}else {
			blanceSy = blance;
		}
		blanceInfoLike.setBlanceFjs(blanceFjs);
		blanceInfoLike.setBlanceZzs(blanceZzs);
		blanceInfoLike.setBlanceSy(blanceSy);
		return blanceInfoLike;
	}
}
