/*
 * Consumes voucher requests from a durable queue, bound to the exchange_buslog_topic topic
 * exchange under the same routing key, with six concurrent consumers. Each request first records
 * its batch and then creates the voucher. In the finally block the message is acknowledged and,
 * unless the batch was refused as already booked, its outcome is written to the batch record. For
 * the default failure the outcome is also written to the serial records. Unlike the seq_account_log consumer there is no interprocess lock, so up to
 * six threads may create vouchers at once.
 */
package com.fenrivan.finance.rabbitmq;

import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.exception.RestStatusException;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.dao.CwBdRecordBatchMapper;
import com.fenrivan.finance.main.dao.CwBdRecordSerialMapper;
import com.fenrivan.finance.main.domain.CwBdRecordBatch;
import com.fenrivan.finance.main.domain.CwBdRecordSerial;
import com.fenrivan.finance.main.model.VoucherRequestInfo;
import com.fenrivan.finance.main.service.FinanceForThirdService;
import com.fenrivan.finance.main.service.FinanceForThirdSupplyService;
import com.rabbitmq.client.Channel;

import java.io.IOException;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@RabbitListener(
		bindings = @QueueBinding(
		        // 持久化队列
				value = @Queue(value = "seq_series_project_account_log", durable="true"),
				exchange = @Exchange(value = "exchange_buslog_topic", type = "topic"),
				// 路由
				key = "seq_series_project_account_log"
        ), 
		concurrency = "6")
public class SeqSeriesProjectAccountLogServiceImpl {

	private static final Logger log = LoggerFactory.getLogger(SeqSeriesProjectAccountLogServiceImpl.class);
	@Autowired
	FinanceForThirdService financeForThirdService;
	@Autowired
	CwBdRecordBatchMapper cwBdRecordBatchMapper;
	
	@Autowired
    CwBdRecordSerialMapper cwBdRecordSerialMapper;
	
	@Autowired
	FinanceForThirdSupplyService financeForThirdSupplyService;
	 
	@RabbitHandler
	public void recieved(VoucherRequestInfo voucherRequestInfo, Channel channel, Message message) throws IOException {
		// The default outcome is code 0 with the CREATE_VOUCHER_INFO_ERROR message. It survives
		// every path that does not reach createVoucherInfo and is then recorded as a failure,
		// except a batch that insertRecordForBatch refuses as already booked, which is not written.
		RestfulResponse<Object,CurrencyMeta> createVoucherInfo = new RestfulResponse<Object,CurrencyMeta>(0,
                FinanceStatusCode.CREATE_VOUCHER_INFO_ERROR.message());
		boolean refused = false;
		try {
			 
			log.info("进入监听>>>>>>>>>>>>"+voucherRequestInfo.toString());
			// The thread name tells which of the concurrent listener threads handled this message.
			log.info("当前线程号>>>>>>>>>>>>"+Thread.currentThread().getName());			 
			//保存批次号
			RestfulResponse<Object,CurrencyMeta> res= financeForThirdSupplyService.insertRecordForBatch(voucherRequestInfo);
			// Only code 1 continues; otherwise (the batch is already booked) the finally block
			// only acknowledges, and the batch and its serials keep their booked state.
			if(1!=res.getCode()){
				// 应答在 finally 中完成
				refused = true;
				return;
			}
				
	        try{	                
	                	// No lock guards this call, so several threads may create vouchers for
	                	// different messages in parallel.
	                	createVoucherInfo = financeForThirdService.createVoucherInfo(voucherRequestInfo);	                
	        }catch (Exception e){
	        	// Logs and rethrows so the outer handler can map a RestStatusException to its
	        	// status message.
	        	log.error("记账异常>>>>>>>>>",e);
	            throw e;
	        }
			log.info("消费返回结果>>>>>>>>>"+createVoucherInfo.getMsg());
		} catch (Exception e) {
			 
			// A known status key from the exception replaces the default message. That replacement
			// keeps the serial rows unchanged unless the key's text equals
			// CREATE_VOUCHER_INFO_ERROR's.
			if (e instanceof RestStatusException) {
				FinanceStatusCode enumByKey = FinanceStatusCode.getEnumByKey(e.getMessage());
				if(enumByKey !=null){
					createVoucherInfo.setMsg(enumByKey.message());
				}
			} 
			log.error("消息消费异常>>>>>>>>>",e);
			// The finally block still runs after this return, so the failed message is
			// acknowledged and recorded.
			return;
		} finally {
			//手动应答
			channel.basicAck(message.getMessageProperties().getDeliveryTag(),false);
           // The acknowledgement above is sent on every path, so a failed voucher is never
           // requeued. The batch row is matched by batch number and trade code.
           CwBdRecordBatch cwBdRecordBatch1 =new CwBdRecordBatch() ;
           cwBdRecordBatch1.setBatchNo(voucherRequestInfo.getBatchNo());
           cwBdRecordBatch1.setTradecode(voucherRequestInfo.getTradeCode());
           cwBdRecordBatch1.setUpdateTime(new Date());
			// For example, an exception from createVoucherInfo leaves code 0 with the default
			// message. The batch row then gets signType "0" with that reason, and its serial rows
			// also get signType "0".
			if(1!=createVoucherInfo.getCode()){
				cwBdRecordBatch1.setFailReason(createVoucherInfo.getMsg());
				cwBdRecordBatch1.setSignType("0");
				if(!refused && FinanceStatusCode.CREATE_VOUCHER_INFO_ERROR.message().equals(createVoucherInfo.getMsg())){
					CwBdRecordSerial cwBdRecordSerial=new CwBdRecordSerial();
					cwBdRecordSerial.setBatchNo(voucherRequestInfo.getBatchNo());
					cwBdRecordSerial.setTradecode(voucherRequestInfo.getTradeCode());
					cwBdRecordSerial.setSignType("0");
					cwBdRecordSerialMapper.updateRecordForSerialNo(cwBdRecordSerial);
				}
		    }else{
		    	 cwBdRecordBatch1.setSignType("1");
		    	 // On success the data is kept as the reason only when it equals the
		    	 // SCENARIO_NOT_CREATE_VOUCHER text; any other data leaves the reason empty.
		    	 if(StringUtils.isNotBlank((String) createVoucherInfo.getData())  && FinanceStatusCode.SCENARIO_NOT_CREATE_VOUCHER.message().equals(createVoucherInfo.getData()) ){
		    		  cwBdRecordBatch1.setFailReason((String) createVoucherInfo.getData());
		    	 }else{
		    		 cwBdRecordBatch1.setFailReason("");
		    	 }
		    }
			if (!refused) {
				cwBdRecordBatchMapper.updateRecordBybatchNo(cwBdRecordBatch1);
			}
        }
	}
}
