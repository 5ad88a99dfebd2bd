/*
 * Consumes voucher requests from the seq_account_log queue. For each request it records the batch,
 * then creates the voucher while holding a ZooKeeper interprocess mutex, so that consumers sharing
 * the lock path create vouchers one at a time. On every path the finally block acknowledges the
 * delivery and, unless the batch was refused as already booked, writes the outcome to the batch
 * record, and for the default failure also to the serial records. The result object starts as a
 * failure and is replaced only when voucher creation runs, so every other early exit is recorded
 * as failed.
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
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.recipes.locks.InterProcessMutex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * @Description: 消息消费者
 */
@Component
@RabbitListener(queues = "seq_account_log")
public class SeqAccountLogServiceImpl {

	private static final Logger log = LoggerFactory.getLogger(SeqAccountLogServiceImpl.class);
	@Autowired
	FinanceForThirdService financeForThirdService;
	@Autowired
	CwBdRecordBatchMapper cwBdRecordBatchMapper;
	
	@Autowired
    CwBdRecordSerialMapper cwBdRecordSerialMapper;
	
	@Autowired
	FinanceForThirdSupplyService financeForThirdSupplyService;
	@Autowired
	private CuratorFramework curatorFramework;

	/**
	 * This is the ZooKeeper node path of the shared mutex; every consumer using the same path is
	 * serialized on voucher creation.
	 */
	@Value("${curator.lockPath}")
    private String lockPath;
	/**
	 * 消息消费者
	 * @param voucherRequestInfo
	 * @param channel
	 * @param message
	 * @throws IOException
	 */
	@RabbitHandler
	public void recieved(VoucherRequestInfo voucherRequestInfo, Channel channel, Message message) throws IOException {
		// The default outcome is code 0 with the CREATE_VOUCHER_INFO_ERROR message. Any path that
		// skips createVoucherInfo keeps this value, for example a lock wait that times out. Such a
		// path is written as signType "0" with this message, which also marks the serial rows
		// failed. A batch that insertRecordForBatch refuses as already booked is not written.
		RestfulResponse<Object,CurrencyMeta> createVoucherInfo = new RestfulResponse<Object,CurrencyMeta>(0,
                FinanceStatusCode.CREATE_VOUCHER_INFO_ERROR.message());
		boolean refused = false;
		
		try {
			log.info("进入监听>>>>>>>>>>>>"+voucherRequestInfo.toString());
			
			//保存批次号 
			RestfulResponse<Object,CurrencyMeta> res = financeForThirdSupplyService.insertRecordForBatch(voucherRequestInfo);
			// Code 1 is the only success. Any other code (the batch is already booked) returns
			// early; the finally block acknowledges the message and keeps the batch and its serials
			// as they are.
			if(1!=res.getCode()){
				refused = true;
				return;
			}
			InterProcessMutex lock = new InterProcessMutex(curatorFramework, lockPath);
			boolean acquired = false;
	        try{
	                // Waits up to five minutes. On timeout acquired stays false, voucher creation
	                // is skipped and the default failure result remains.
	                acquired = lock.acquire(5, TimeUnit.MINUTES);
	                if (acquired){
	                	createVoucherInfo = financeForThirdService.createVoucherInfo(voucherRequestInfo);
	                }
	            }catch (Exception e){
	                throw e;
	            }finally{
	                // 只有获取到锁时才释放
	                if (acquired){
	                	lock.release();
	                	log.info("释放锁成功>>>>>>>>>");
	                }
	            }
			log.info("消费返回结果>>>>>>>>>"+createVoucherInfo.getMsg());
		} catch (Exception e) {
			// A RestStatusException carries a status key as its message. When that key maps to a
			// known FinanceStatusCode, its text replaces the default message. The serial rows are
			// then updated only if that code's text equals CREATE_VOUCHER_INFO_ERROR's.
			if (e instanceof RestStatusException) {
				FinanceStatusCode enumByKey = FinanceStatusCode.getEnumByKey(e.getMessage());
				if(enumByKey !=null){
					createVoucherInfo.setMsg(enumByKey.message());
				}
			} 
			log.error("消息消费异常>>>>>>>>>",e);
			// Returning here still runs the finally block, which acknowledges the message and
			// records the failure.
			return;
		} finally {
			//手动应答
			channel.basicAck(message.getMessageProperties().getDeliveryTag(),false);
           // The acknowledgement above happens on every path, including exceptions, so the broker
           // drops the delivery whether or not a voucher was created. The batch row, matched by
           // batch number and trade code, is then updated.
           CwBdRecordBatch cwBdRecordBatch1 =new CwBdRecordBatch() ;
           cwBdRecordBatch1.setBatchNo(voucherRequestInfo.getBatchNo());
           cwBdRecordBatch1.setTradecode(voucherRequestInfo.getTradeCode());
           cwBdRecordBatch1.setUpdateTime(new Date());
			// Any result other than code 1 marks the batch signType "0", with the result message
			// as its reason.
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
		    	  // On success the data becomes the reason only when it is the
		    	  // SCENARIO_NOT_CREATE_VOUCHER text; otherwise the reason is cleared to an empty
		    	  // string.
		    	  if(StringUtils.isNotBlank((String) createVoucherInfo.getData()) && FinanceStatusCode.SCENARIO_NOT_CREATE_VOUCHER.message().equals(createVoucherInfo.getData())){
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
