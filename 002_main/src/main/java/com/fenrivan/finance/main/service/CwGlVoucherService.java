package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwGlDetail;
import com.fenrivan.finance.main.domain.CwGlVoucher;
import com.fenrivan.finance.main.model.CwGlVoucherAndLike;
import com.fenrivan.finance.main.model.CwGlVoucherAndName;
import com.fenrivan.finance.main.model.CwGlVoucherRequest;
import com.fenrivan.finance.main.model.CwGlVoucherWeb;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Service接口
 *
 */
public interface CwGlVoucherService {
	
	/**
	 * 分页查询凭证信息
	 * cwGlVoucherAndLike
	 * @return PageInfo<CwGlVoucherAndName>
	 */
	RestfulResponse<PageInfo<CwGlVoucherAndName>, CurrencyMeta> searchCwGlVoucherAllData(int currentPage , int pageNumber, int isPaging,CwGlVoucherAndLike cwGlVoucherAndLike);	
	
	/**
	 * 新增CwGlVoucher信息
	 * @param cwGlVoucherWeb
	 */
	RestfulResponse<Object, CurrencyMeta> addCwGlVoucher(CwGlVoucherWeb cwGlVoucherWeb);
	
	/**
	 * 根据pk修改CwGlVoucher信息
	 * @param cwGlVoucher
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherByPk(CwGlVoucher cwGlVoucher);
	
	/**
	 * 根据pk删除CwGlVoucher信息
	 * @param pkVoucher
	 */
	RestfulResponse<Object, CurrencyMeta> deleteCwGlVoucherByPk(String pkVoucher);
	
	
	/**
	 * 引用表 批量修改 cw_gL_voucher状态
	 * @param cwGlVoucher
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherByPkForBatch(List<CwGlVoucher> cwGlVoucher);	
	
	/**
	 * 查询凭证 BUILDGLFLAT 、 INVALIDFLAT
	 * cwVoucher
	 * @return PageInfo<CwGlVoucherAndName>
	 */
	RestfulResponse<PageInfo<CwGlVoucherAndName>, CurrencyMeta> searchCwGlVoucherForAudit(int currentPage , int pageNumber, int isPaging,CwGlVoucherAndLike cwGlVoucherAndLike);	
	
	/**
	 * 查询凭证 AUDITFLAT CHARGEFLAT
	 * cwVoucher
	 * @return PageInfo<CwGlVoucherAndName>
	 */
	RestfulResponse<PageInfo<CwGlVoucherAndName>, CurrencyMeta> searchCwGlVoucherForBooking(int currentPage , int pageNumber, int isPaging,CwGlVoucherAndLike cwGlVoucherAndLike);	
	
	/**
	 * 记账 BUILDGLFLAT
	 * @param cwGlVoucher
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherForBookingBatch(List<CwGlVoucher> cwGlVoucher);
	
	/**
	 * 反审核 AUDITFLAT
	 * @param cwGlVoucher
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherForReverse(List<CwGlVoucher> cwGlVoucher);
	/**
	 * 反记账 CHARGEFLAT
	 * @param cwGlVoucher
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherForReverseBooking(List<CwGlVoucher> cwGlVoucher);
	/**
	 * 作废---2
	 * @param cwGlVoucher
	 */
	RestfulResponse<Object, CurrencyMeta> deleteOrderMakingBatch(List<CwGlVoucher> cwGlVoucher);
	
	/**
	 * 查询反记账凭证 AUDITFLAT CHARGEFLAT
	 * cwVoucher
	 * @return PageInfo<CwGlVoucherAndName>
	 */
	RestfulResponse<PageInfo<CwGlVoucherAndName>, CurrencyMeta> searchCwGlVoucherForRerverseBooking(int currentPage , int pageNumber, int isPaging,CwGlVoucherAndLike cwGlVoucherAndLike);	
	
	/**
	 * 查询凭证详情
	 * @return CwGlVoucherWeb
	 */
	RestfulResponse<CwGlVoucherWeb, CurrencyMeta> selectOrderMakingDetil(String maxNo,String year);	

	
	/**
	 * 打印
	 * @return CwGlVoucherWeb
	 */
	RestfulResponse<CwGlVoucherWeb, CurrencyMeta> selectOrderMakingPrint(String pkVoucher,String year);	

	/**
	 * 修改记账凭证
	 * @param cwGlVoucher
	 */
	RestfulResponse<Object, CurrencyMeta> updateOrderMakingDetil(CwGlVoucherWeb cwGlVoucher);	

	/**
	 * 记账后 更新余额表信息
	 * @param vouchers
	 */
	void updateBalance(List<CwGlVoucher> vouchers);	

	
	/**
	 * 查询来自项目的信息
	 *@Param pkSettle
	 *@Param year  
	 * return List<CwGlVoucherWeb>
	 */
	RestfulResponse<List<CwGlVoucherWeb>, CurrencyMeta> searchCwGlVoucherForTransfer(String pkSettle,String year);
	
	/**
	 * 生成冲销凭证
	 *@Param pkVoucher
	 */
	RestfulResponse<Object, CurrencyMeta> reverseVoucher(List<CwGlVoucher> pkVoucher );	
	
	/**
	 * 科目余额表
	 * 	 * @Param year
	 * 	 * @Param period
	 */
	RestfulResponse<Object, CurrencyMeta> searchCwGlVoucherCount(String year,String period,String orgId,String subjectCode,String status,String addVoucherFlat);
	
	
	/**
	 * 凭证查看
	 * 	 * @Param List<String> serialNos
	 * 	 * @Param year
	 * return CwVoucherSeialAndDetail
	 */
	RestfulResponse<Object, CurrencyMeta> searchVoucherDetailForSerialNo(List<String> serialNos,String year);
	
	/**
	 * 科目借贷方发生额 凭证查看
	 * 	 * @Param CwGlVoucherAndLike
	 * return DebitAndCredit
	 */
	RestfulResponse<Object, CurrencyMeta> searchDebitANdCredit(CwGlVoucherAndLike like);
	
	/**
	 * 科目借贷方发生额 总计
	 * 	 * @Param CwGlVoucherAndLike
	 * return DebitAndCredit
	 */
	RestfulResponse<Object, CurrencyMeta> sumDebitANdCredit(CwGlVoucherAndLike like);
	/**
	 * 科目借贷方发生额 总计 根据凭证表 条件查找
	 * 	 * @Param CwGlVoucherAndLike
	 * return DebitAndCredit
	 */
	RestfulResponse<Object, CurrencyMeta> sumDebitANdCreditByLike(CwGlVoucherAndLike like);

	/**
	 * 根据凭证主键查找所有凭证详细信息
	 * @return List<CwGlDetail>
	 */
	RestfulResponse<List<CwGlDetail>, CurrencyMeta> selectCwGlDetailInfoByPkVoucher(String pkvoucher);
	
	
	/**
	 * 批量删除
	 * @param cwGlVoucher
	 */
	RestfulResponse<Object, CurrencyMeta> deleteCwGlVoucherForBatch(List<CwGlVoucher> cwGlVoucher);
	
	
	/**
	 * 根据凭证批次号 获取，例如月度结转产生的临时凭证。
	 *@return  返回凭证主键
	 */
	RestfulResponse<Object, CurrencyMeta> searchVoucherNoByBatchno(String batchNo);
	
	/**
	 * 审核
	 * @param cwGlVoucher
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherByAuditForBatch(List<CwGlVoucher> cwGlVoucher);	
	
	/**
	 * 记账
	 * @param cwGlVoucher
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherByChargeForBatch(List<CwGlVoucher> cwGlVoucher);	
	/**
	 *  刷新余额
	 * @param cwGlVoucher
	 */
	RestfulResponse<Object, CurrencyMeta> refreshBalance(List<CwGlVoucher> cwGlVoucher);	
	
	/**
	 * 反审核
	 * @param cwGlVoucher
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherForReverseByAudit(List<CwGlVoucher> cwGlVoucher);	
	/**
	 * 反记账
	 * @param cwGlVoucher
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherForReverseBookingToBatch(List<CwGlVoucher> cwGlVoucher);	

	/**
	 * 推送凭证到NC
	 * @param cwGlVoucherRequestList
	 * @return
	 */
	RestfulResponse<Object, CurrencyMeta> pushVoucherToNC(List<CwGlVoucherRequest> cwGlVoucherRequestList);

	/**
	 * 根据正中系统模块编号查看对应凭证详细
	 * @param xtzxmbh
	 * @param voucherYear
	 * @return
	 */
	RestfulResponse<Object, CurrencyMeta> searchVoucherDetailForXtzxmbh(String xtzxmbh,String voucherYear);

}
