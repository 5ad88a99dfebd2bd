/*
 * Holds one sub-project record as a mutable data object with about a hundred nullable fields. Most
 * fields are strings; the rest are a few dates, decimal amounts and integer bounds. Beyond the
 * accessors, the class offers a blank check on three key fields and value-based equality and
 * hashing. A caller fills an instance through the Lombok setters or the all-args constructor, can
 * call chackData to get the first failure message, and can then compare instances or use them as
 * hash keys. equals and hashCode are written by hand and walk the same fields in declaration
 * order, so any change to the field list must be mirrored in both.
 */
package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.StringUtils;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "ThirdPmProjectChild", description = "子项目信息")
public class ThirdPmProjectChild {

	/**
	 * 检查必填数据，返回第一条错误信息，全部通过时返回 null
	 */
	public String chackData() {
		// Checks run in a fixed order and the method returns at the first failure, so a record
		// with all three fields empty reports only this first message. A caller that wants every
		// problem must fix one and call again. StringUtils.isBlank counts null, the empty string
		// and whitespace-only text such as "  " as blank, so padding with spaces does not pass.
		if (StringUtils.isBlank(xtzxmbh)) {
			return "信托子项目编号为空";
		}
		// Reached only when xtzxmbh holds at least one non-whitespace character. From here on, a
		// failure means the first field was acceptable.
		if (StringUtils.isBlank(xtxmbh)) {
			return "信托子项目名称为空";
		}
		// xtzxmqc is tested last, so its message can appear only when both earlier fields already
		// contain text.
		if (StringUtils.isBlank(xtzxmqc)) {
			return "信托项目为空";
		}
		// A null return means these three fields are non-blank and nothing more. No other field is
		// examined, including id, xtcclx, dyjhbz, syzt and sjly, which the API annotations mark as
		// required. Callers treat null as success and any non-null string as a message ready to
		// show.
		return null;
	}
	/**
	 * 子项目编号
	 */
	@ApiModelProperty(value = "子项目编号", required = true, example = "")
	private String xtzxmbh;
	/**
	 * 子项目ID
	 */
	@ApiModelProperty(value = "子项目ID", required = true, example = "")
	private String id;
	/**
	 * 中信登产品编号
	 */
	@ApiModelProperty(value = "中信登产品编号", required = false, example = "")
	private String zxdcpbh;
	/**
	 * 项目编号
	 */
	@ApiModelProperty(value = "项目编号", required = true, example = "")
	private String xtxmbh;
	/**
	 * 子项目名称
	 */
	@ApiModelProperty(value = "子项目名称", required = false, example = "")
	private String xtzxmqc;
	/**
	 * 信托财产类型
	 */
	@ApiModelProperty(value = "信托财产类型", required = true, example = "")
	private String xtcclx;
	/**
	 * 单一集合标志
	 */
	@ApiModelProperty(value = "单一集合标志", required = true, example = "")
	private String dyjhbz;
	/**
	 * 信托功能
	 */
	@ApiModelProperty(value = "信托功能", required = false, example = "")
	private String xtgn;
	/**
	 * 管理方式
	 */
	@ApiModelProperty(value = "管理方式", required = false, example = "")
	private String glfs;
	/**
	 * 信托业务分类
	 */
	@ApiModelProperty(value = "信托业务分类", required = false, example = "")
	private String xtywfl;
	/**
	 * 受益方式
	 */
	@ApiModelProperty(value = "受益方式", required = false, example = "")
	private String syfs;
	/**
	 * 是否集团推荐
	 */
	@ApiModelProperty(value = "是否集团推荐", required = false, example = "")
	private String sfjttj;
	/**
	 * 集团内部机构名称
	 */
	@ApiModelProperty(value = "集团内部机构名称", required = false, example = "")
	private String jtnbjgmc;
	/**
	 * 是否分期募集
	 */
	@ApiModelProperty(value = "是否分期募集", required = false, example = "")
	private String sffqmj;
	/**
	 * 三单标识
	 */
	@ApiModelProperty(value = "三单标识", required = false, example = "")
	private String sdbs;
	/**
	 * 募集开始日期
	 */
	@ApiModelProperty(value = "募集开始日期", required = false, example = "")
	private Date mjksrq;
	/**
	 * 募集结束日期
	 */
	@ApiModelProperty(value = "募集结束日期", required = false, example = "")
	private Date mjjsrq;
	/**
	 * 拟发行或成立规模类型
	 */
	@ApiModelProperty(value = "拟发行或成立规模类型", required = false, example = "")
	private String zgmlx;
	/**
	 * 固定规模范围最小值
	 */
	@ApiModelProperty(value = "固定规模范围最小值", required = false, example = "")
	private BigDecimal zgmfwzxz;
	/**
	 * 固定规模范围最大值
	 */
	@ApiModelProperty(value = "固定规模范围最大值", required = false, example = "")
	private BigDecimal zgmfwzdz;
	/**
	 * 信托资金保管银行
	 */
	@ApiModelProperty(value = "信托资金保管银行", required = false, example = "")
	private String xtzjbgyh;
	/**
	 * 是否家族信托
	 */
	@ApiModelProperty(value = "是否家族信托", required = false, example = "")
	private String sfjzxt;
	/**
	 * 期限类型
	 */
	@ApiModelProperty(value = "期限类型", required = false, example = "")
	private String zqxlx;
	/**
	 * 期限范围最小值
	 */
	@ApiModelProperty(value = "期限范围最小值", required = false, example = "")
	private Integer zqxfwzxz;
	/**
	 * 期限范围最大值
	 */
	@ApiModelProperty(value = "期限范围最大值", required = false, example = "")
	private Integer zqxfwzdz;
	/**
	 * 期限说明
	 */
	@ApiModelProperty(value = "期限说明", required = false, example = "")
	private String qxsm;
	/**
	 * 拟发行或成立时间
	 */
	@ApiModelProperty(value = "拟发行或成立时间", required = false, example = "")
	private Date nfxhclsj;
	/**
	 * 财产主要运用方式（资金信托）
	 */
	@ApiModelProperty(value = "财产主要运用方式（资金信托）", required = false, example = "")
	private String cczyyyfs;
	/**
	 * 管理运用或处分方式（财产权信托）
	 */
	@ApiModelProperty(value = "管理运用或处分方式（财产权信托）", required = false, example = "")
	private String glyyhcffs;
	/**
	 * 报酬计提方式
	 */
	@ApiModelProperty(value = "报酬计提方式", required = false, example = "")
	private String bcjtfs;
	/**
	 * 信托报酬率
	 */
	@ApiModelProperty(value = "信托报酬率", required = false, example = "")
	private BigDecimal xtbcl;
	/**
	 * 信托报酬金额
	 */
	@ApiModelProperty(value = "信托报酬金额", required = false, example = "")
	private BigDecimal xtbcje;
	/**
	 * 信托合同约定的信托报酬说明
	 */
	@ApiModelProperty(value = "信托合同约定的信托报酬说明", required = false, example = "")
	private String xtbcsm;
	/**
	 * 信托合同收益率类型
	 */
	@ApiModelProperty(value = "信托合同收益率类型", required = false, example = "")
	private String xthtsyllx;
	/**
	 * 信托到期信托利益分配方式
	 */
	@ApiModelProperty(value = "信托到期信托利益分配方式", required = false, example = "")
	private String xtdqlyfpfs;
	/**
	 * 信息披露日
	 */
	@ApiModelProperty(value = "信息披露日", required = false, example = "")
	private String xxplr;
	/**
	 * 收益分配周期
	 */
	@ApiModelProperty(value = "收益分配周期", required = false, example = "")
	private String syfpzq;
	/**
	 * 最高预期收益率
	 */
	@ApiModelProperty(value = "最高预期收益率", required = false, example = "")
	private BigDecimal zgyqsyl;
	/**
	 * 最低预期收益率
	 */
	@ApiModelProperty(value = "最低预期收益率", required = false, example = "")
	private BigDecimal zdyqsyl;
	/**
	 * 最高预计融资成本
	 */
	@ApiModelProperty(value = "最高预计融资成本", required = false, example = "")
	private BigDecimal zgyjrzcb;
	/**
	 * 最低预计融资成本
	 */
	@ApiModelProperty(value = "最低预计融资成本", required = false, example = "")
	private BigDecimal zdyjrzcb;
	/**
	 * 是否全国推介
	 */
	@ApiModelProperty(value = "是否全国推介", required = false, example = "")
	private String sfqgtj;
	/**
	 * 币种
	 */
	@ApiModelProperty(value = "币种", required = false, example = "")
	private String bz;
	/**
	 * 项目成立日
	 */
	@ApiModelProperty(value = "项目成立日", required = false, example = "")
	private Date xmclr;
	/**
	 * 项目终止日
	 */
	@ApiModelProperty(value = "项目终止日", required = false, example = "")
	private Date xmzzr;
	/**
	 * 委托人
	 */
	@ApiModelProperty(value = "委托人", required = false, example = "")
	private String wtrbh;
	/**
	 * 受托人主要职责
	 */
	@ApiModelProperty(value = "受托人主要职责", required = false, example = "")
	private String strzz;
	/**
	 * 设立方式
	 */
	@ApiModelProperty(value = "设立方式", required = false, example = "")
	private String slfs;
	/**
	 * 项目合作来源
	 */
	@ApiModelProperty(value = "项目合作来源", required = false, example = "")
	private String xmhzly;
	/**
	 * 合作模式
	 */
	@ApiModelProperty(value = "合作模式", required = false, example = "")
	private String hzms;
	/**
	 * 是否为服务贵州项目
	 */
	@ApiModelProperty(value = "是否为服务贵州项目", required = false, example = "")
	private String sffwgzxm;
	/**
	 * 开放式信贷类信托业务和开放式混合型信托业务
	 */
	@ApiModelProperty(value = "开放式信贷类信托业务和开放式混合型信托业务", required = false, example = "")
	private String kfsxdlhhx;
	/**
	 * 是否投资证券市场
	 */
	@ApiModelProperty(value = "是否投资证券市场", required = false, example = "")
	private String sftzzqsc;
	/**
	 * 是否诉讼项目
	 */
	@ApiModelProperty(value = "是否诉讼项目", required = false, example = "")
	private String sfssxm;
	/**
	 * 保障基金认购主体
	 */
	@ApiModelProperty(value = "保障基金认购主体", required = false, example = "")
	private String bzjjrgzt;
	/**
	 * 保证基金赎回方式
	 */
	@ApiModelProperty(value = "保证基金赎回方式", required = false, example = "")
	private String bzjjshfs;
	/**
	 * 保障基金赎回频率
	 */
	@ApiModelProperty(value = "保障基金赎回频率", required = false, example = "")
	private String bzjjshpl;
	/**
	 * 保障基金逾期退回是否涉及我司违约金
	 */
	@ApiModelProperty(value = "保障基金逾期退回是否涉及我司违约金", required = false, example = "")
	private String bzjjyqthsfsjwswyj;
	/**
	 * 可提前终止
	 */
	@ApiModelProperty(value = "可提前终止", required = false, example = "")
	private String ktqzz;
	/**
	 * 业务特征
	 */
	@ApiModelProperty(value = "业务特征", required = false, example = "")
	private String ywtz;
	/**
	 * 业务信息说明
	 */
	@ApiModelProperty(value = "业务信息说明", required = false, example = "")
	private String ywxxsm;
	/**
	 * 项目结构属性
	 */
	@ApiModelProperty(value = "项目结构属性", required = false, example = "")
	private String jgsx;
	/**
	 * 投向性质
	 */
	@ApiModelProperty(value = "投向性质", required = false, example = "")
	private String txxz;
	/**
	 * 优先劣后受益权比例
	 */
	@ApiModelProperty(value = "优先劣后受益权比例", required = false, example = "")
	private BigDecimal yxlhsyqbl;
	/**
	 * 是否现金类
	 */
	@ApiModelProperty(value = "是否现金类", required = false, example = "")
	private String sfxjl;
	/**
	 * 是否伞形
	 */
	@ApiModelProperty(value = "是否伞形", required = false, example = "")
	private String sfsx;
	/**
	 * 是否阳光私募
	 */
	@ApiModelProperty(value = "是否阳光私募", required = false, example = "")
	private String sfygsm;
	/**
	 * 是否外部分仓
	 */
	@ApiModelProperty(value = "是否外部分仓", required = false, example = "")
	private String sfwbfc;
	/**
	 * 非标资金池标识
	 */
	@ApiModelProperty(value = "非标资金池标识", required = false, example = "")
	private String fbzjcbs;
	/**
	 * 项目TOT标识
	 */
	@ApiModelProperty(value = "项目TOT标识", required = false, example = "")
	private String totbs;
	/**
	 * 关联母项目ID
	 */
	@ApiModelProperty(value = "关联母项目ID", required = false, example = "")
	private String glmxm;
	/**
	 * 运行方式(资管)
	 */
	@ApiModelProperty(value = "运行方式(资管)", required = false, example = "")
	private String yxfs;
	/**
	 * 运行方式(人行)
	 */
	@ApiModelProperty(value = "运行方式(人行)", required = false, example = "")
	private String yxfsrh;
	/**
	 * 可赎回标志
	 */
	@ApiModelProperty(value = "可赎回标志", required = false, example = "")
	private String kshbz;
	/**
	 * 赎回的限制性条件
	 */
	@ApiModelProperty(value = "赎回的限制性条件", required = false, example = "")
	private String shxztj;
	/**
	 * 募集方式
	 */
	@ApiModelProperty(value = "募集方式", required = false, example = "")
	private String mjfs;
	/**
	 * 是否净值型
	 */
	@ApiModelProperty(value = "是否净值型", required = false, example = "")
	private String sfjzx;
	/**
	 * 净值评估频度
	 */
	@ApiModelProperty(value = "净值评估频度", required = false, example = "")
	private String jzpgpd;
	/**
	 * 净值披露频度
	 */
	@ApiModelProperty(value = "净值披露频度", required = false, example = "")
	private String jzplpd;
	/**
	 * 资产管理报告频度
	 */
	@ApiModelProperty(value = "资产管理报告频度", required = false, example = "")
	private String zcglbgpd;
	/**
	 * 投资范围
	 */
	@ApiModelProperty(value = "投资范围", required = false, example = "")
	private String tzfw;
	/**
	 * 产品增信标识
	 */
	@ApiModelProperty(value = "产品增信标识", required = false, example = "")
	private String cpzxbs;
	/**
	 * 增信机构类型
	 */
	@ApiModelProperty(value = "增信机构类型", required = false, example = "")
	private String zxjglx;
	/**
	 * 增信形式
	 */
	@ApiModelProperty(value = "增信形式", required = false, example = "")
	private String zxxs;
	/**
	 * 产品类型
	 */
	@ApiModelProperty(value = "产品类型", required = false, example = "")
	private String cplx;
	/**
	 * 归属机构
	 */
	@ApiModelProperty(value = "归属机构", required = false, example = "")
	private String gsjg;
	/**
	 * 归属部门
	 */
	@ApiModelProperty(value = "归属部门", required = false, example = "")
	private String gsbm;
	/**
	 * 高级信托经理编号
	 */
	@ApiModelProperty(value = "高级信托经理编号", required = false, example = "")
	private String xmjlbh;
	/**
	 * 项目主管编号
	 */
	@ApiModelProperty(value = "项目主管编号", required = false, example = "")
	private String xmzgbh;
	/**
	 * 分管领导编号
	 */
	@ApiModelProperty(value = "分管领导编号", required = false, example = "")
	private String fgldbh;
	/**
	 * 风控经理编号
	 */
	@ApiModelProperty(value = "风控经理编号", required = false, example = "")
	private String fkjlbh;
	/**
	 * 核算会计编号
	 */
	@ApiModelProperty(value = "核算会计编号", required = false, example = "")
	private String hskjbh;
	/**
	 * 项目阶段
	 */
	@ApiModelProperty(value = "项目阶段", required = false, example = "")
	private String xmjd;
	/**
	 * 项目状态
	 */
	@ApiModelProperty(value = "项目状态", required = false, example = "")
	private String xmzt;
	/**
	 * 使用状态
	 */
	@ApiModelProperty(value = "使用状态", required = true, example = "")
	private String syzt;
	/**
	 * 数据来源
	 */
	@ApiModelProperty(value = "数据来源", required = true, example = "")
	private String sjly;
	/**
	 * 录入人员
	 */
	@ApiModelProperty(value = "录入人员", required = false, example = "")
	private String lrry;
	/**
	 * 录入时间
	 */
	@ApiModelProperty(value = "录入时间", required = false, example = "")
	private Date lrsj;
	/**
	 * 最后修改人员
	 */
	@ApiModelProperty(value = "最后修改人员", required = false, example = "")
	private String zhxgry;
	/**
	 * 最后修改时间
	 */
	@ApiModelProperty(value = "最后修改时间",example = "CURRENT_TIMESTAMP")
	private Date zhxgsj;

    /**
     * Value equality over every declared field. Two instances are equal only when each field pair
     * is either both null or equal by that field's own equals. The first mismatching field returns
     * false, so the order of the blocks below affects only how soon a difference is found, not the
     * result. Because equality depends on all mutable fields, any setter call can change whether
     * two instances are equal.
     */
    @Override
    public boolean equals(final Object o) {
        // The identity shortcut returns true at once for the same reference and skips the hundred
        // or so field comparisons that follow.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without reaching any
        // getter call that could throw. An object of an unrelated type is rejected the same way.
        if (!(o instanceof ThirdPmProjectChild)) {
            return false;
        }
        // The cast cannot fail, because the instanceof test above has already proved the type.
        final ThirdPmProjectChild other = (ThirdPmProjectChild) o;
        // The call is made on the other object, passing this. If a subclass overrides canEqual to
        // refuse plain ThirdPmProjectChild instances, equality then fails in both directions,
        // which keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual(this)) {
            return false;
        }
        // Values are read through the getters rather than the fields directly, so a subclass that
        // overrides a getter also changes what is compared here.
        final Object this$xtzxmbh = this.getXtzxmbh();
        final Object other$xtzxmbh = other.getXtzxmbh();
        // This ternary is the null-safe test repeated for every field. Both null counts as equal,
        // and exactly one null counts as unequal. Otherwise the comparison is delegated, so for
        // this="A" and other=null the check returns false. String comparison is case-sensitive,
        // and "" differs from null here even though chackData treats both as blank.
        if (this$xtzxmbh == null ? other$xtzxmbh != null : !this$xtzxmbh.equals(other$xtzxmbh)) {
            return false;
        }
        // id is compared like any other field, not used as an identity key. Two instances sharing
        // the same id but differing in any later field, for example xtzxmqc, are unequal, and two
        // instances with a null id can still be equal if every other field matches.
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
            return false;
        }
        final Object this$zxdcpbh = this.getZxdcpbh();
        final Object other$zxdcpbh = other.getZxdcpbh();
        if (this$zxdcpbh == null ? other$zxdcpbh != null : !this$zxdcpbh.equals(other$zxdcpbh)) {
            return false;
        }
        // xtxmbh is one of the three fields chackData requires to be non-blank, but here it is
        // compared as an ordinary string with no trimming. " P1" and "P1" are therefore unequal.
        final Object this$xtxmbh = this.getXtxmbh();
        final Object other$xtxmbh = other.getXtxmbh();
        if (this$xtxmbh == null ? other$xtxmbh != null : !this$xtxmbh.equals(other$xtxmbh)) {
            return false;
        }
        final Object this$xtzxmqc = this.getXtzxmqc();
        final Object other$xtzxmqc = other.getXtzxmqc();
        if (this$xtzxmqc == null ? other$xtzxmqc != null : !this$xtzxmqc.equals(other$xtzxmqc)) {
            return false;
        }
        // xtcclx and the neighbouring code-like fields are compared as raw strings. Two records
        // whose codes differ only in letter case or surrounding spaces are unequal.
        final Object this$xtcclx = this.getXtcclx();
        final Object other$xtcclx = other.getXtcclx();
        if (this$xtcclx == null ? other$xtcclx != null : !this$xtcclx.equals(other$xtcclx)) {
            return false;
        }
        final Object this$dyjhbz = this.getDyjhbz();
        final Object other$dyjhbz = other.getDyjhbz();
        if (this$dyjhbz == null ? other$dyjhbz != null : !this$dyjhbz.equals(other$dyjhbz)) {
            return false;
        }
        final Object this$xtgn = this.getXtgn();
        final Object other$xtgn = other.getXtgn();
        if (this$xtgn == null ? other$xtgn != null : !this$xtgn.equals(other$xtgn)) {
            return false;
        }
        final Object this$glfs = this.getGlfs();
        final Object other$glfs = other.getGlfs();
        if (this$glfs == null ? other$glfs != null : !this$glfs.equals(other$glfs)) {
            return false;
        }
        final Object this$xtywfl = this.getXtywfl();
        final Object other$xtywfl = other.getXtywfl();
        if (this$xtywfl == null ? other$xtywfl != null : !this$xtywfl.equals(other$xtywfl)) {
            return false;
        }
        final Object this$syfs = this.getSyfs();
        final Object other$syfs = other.getSyfs();
        if (this$syfs == null ? other$syfs != null : !this$syfs.equals(other$syfs)) {
            return false;
        }
        final Object this$sfjttj = this.getSfjttj();
        final Object other$sfjttj = other.getSfjttj();
        if (this$sfjttj == null ? other$sfjttj != null : !this$sfjttj.equals(other$sfjttj)) {
            return false;
        }
        final Object this$jtnbjgmc = this.getJtnbjgmc();
        final Object other$jtnbjgmc = other.getJtnbjgmc();
        if (this$jtnbjgmc == null ? other$jtnbjgmc != null : !this$jtnbjgmc.equals(other$jtnbjgmc)) {
            return false;
        }
        final Object this$sffqmj = this.getSffqmj();
        final Object other$sffqmj = other.getSffqmj();
        if (this$sffqmj == null ? other$sffqmj != null : !this$sffqmj.equals(other$sffqmj)) {
            return false;
        }
        final Object this$sdbs = this.getSdbs();
        final Object other$sdbs = other.getSdbs();
        if (this$sdbs == null ? other$sdbs != null : !this$sdbs.equals(other$sdbs)) {
            return false;
        }
        // Date.equals compares the millisecond instants. Two start dates on the same calendar day
        // but carrying different times of day are unequal, and the same applies to every Date
        // field below.
        final Object this$mjksrq = this.getMjksrq();
        final Object other$mjksrq = other.getMjksrq();
        if (this$mjksrq == null ? other$mjksrq != null : !this$mjksrq.equals(other$mjksrq)) {
            return false;
        }
        final Object this$mjjsrq = this.getMjjsrq();
        final Object other$mjjsrq = other.getMjjsrq();
        if (this$mjjsrq == null ? other$mjjsrq != null : !this$mjjsrq.equals(other$mjjsrq)) {
            return false;
        }
        final Object this$zgmlx = this.getZgmlx();
        final Object other$zgmlx = other.getZgmlx();
        if (this$zgmlx == null ? other$zgmlx != null : !this$zgmlx.equals(other$zgmlx)) {
            return false;
        }
        // BigDecimal.equals compares both value and scale, so 100.0 and 100.00 are unequal here
        // even though compareTo would report them as the same amount. Values parsed or computed
        // with different scales make otherwise identical records unequal.
        final Object this$zgmfwzxz = this.getZgmfwzxz();
        final Object other$zgmfwzxz = other.getZgmfwzxz();
        if (this$zgmfwzxz == null ? other$zgmfwzxz != null : !this$zgmfwzxz.equals(other$zgmfwzxz)) {
            return false;
        }
        // The upper scale bound is compared independently of the lower one. Nothing checks that
        // zgmfwzxz is less than or equal to zgmfwzdz; each must simply match its counterpart.
        final Object this$zgmfwzdz = this.getZgmfwzdz();
        final Object other$zgmfwzdz = other.getZgmfwzdz();
        if (this$zgmfwzdz == null ? other$zgmfwzdz != null : !this$zgmfwzdz.equals(other$zgmfwzdz)) {
            return false;
        }
        final Object this$xtzjbgyh = this.getXtzjbgyh();
        final Object other$xtzjbgyh = other.getXtzjbgyh();
        if (this$xtzjbgyh == null ? other$xtzjbgyh != null : !this$xtzjbgyh.equals(other$xtzjbgyh)) {
            return false;
        }
        final Object this$sfjzxt = this.getSfjzxt();
        final Object other$sfjzxt = other.getSfjzxt();
        if (this$sfjzxt == null ? other$sfjzxt != null : !this$sfjzxt.equals(other$sfjzxt)) {
            return false;
        }
        final Object this$zqxlx = this.getZqxlx();
        final Object other$zqxlx = other.getZqxlx();
        if (this$zqxlx == null ? other$zqxlx != null : !this$zqxlx.equals(other$zqxlx)) {
            return false;
        }
        // Integer.equals compares the boxed int values, so two separately boxed values such as 12
        // and 12 are equal. A null bound differs from 0.
        final Object this$zqxfwzxz = this.getZqxfwzxz();
        final Object other$zqxfwzxz = other.getZqxfwzxz();
        if (this$zqxfwzxz == null ? other$zqxfwzxz != null : !this$zqxfwzxz.equals(other$zqxfwzxz)) {
            return false;
        }
        // The same boxed-Integer comparison applies to the upper term bound. A range of 12 to 24
        // and one of 12 to null are unequal.
        final Object this$zqxfwzdz = this.getZqxfwzdz();
        final Object other$zqxfwzdz = other.getZqxfwzdz();
        if (this$zqxfwzdz == null ? other$zqxfwzdz != null : !this$zqxfwzdz.equals(other$zqxfwzdz)) {
            return false;
        }
        final Object this$qxsm = this.getQxsm();
        final Object other$qxsm = other.getQxsm();
        if (this$qxsm == null ? other$qxsm != null : !this$qxsm.equals(other$qxsm)) {
            return false;
        }
        final Object this$nfxhclsj = this.getNfxhclsj();
        final Object other$nfxhclsj = other.getNfxhclsj();
        if (this$nfxhclsj == null ? other$nfxhclsj != null : !this$nfxhclsj.equals(other$nfxhclsj)) {
            return false;
        }
        final Object this$cczyyyfs = this.getCczyyyfs();
        final Object other$cczyyyfs = other.getCczyyyfs();
        if (this$cczyyyfs == null ? other$cczyyyfs != null : !this$cczyyyfs.equals(other$cczyyyfs)) {
            return false;
        }
        final Object this$glyyhcffs = this.getGlyyhcffs();
        final Object other$glyyhcffs = other.getGlyyhcffs();
        if (this$glyyhcffs == null ? other$glyyhcffs != null : !this$glyyhcffs.equals(other$glyyhcffs)) {
            return false;
        }
        final Object this$bcjtfs = this.getBcjtfs();
        final Object other$bcjtfs = other.getBcjtfs();
        if (this$bcjtfs == null ? other$bcjtfs != null : !this$bcjtfs.equals(other$bcjtfs)) {
            return false;
        }
        // The scale rule for BigDecimal applies to rates as well: a stored rate of 0.05 and one of
        // 0.050 make two records unequal.
        final Object this$xtbcl = this.getXtbcl();
        final Object other$xtbcl = other.getXtbcl();
        if (this$xtbcl == null ? other$xtbcl != null : !this$xtbcl.equals(other$xtbcl)) {
            return false;
        }
        // xtbcje follows the same BigDecimal rule as xtbcl, so amounts must agree in scale as well
        // as value.
        final Object this$xtbcje = this.getXtbcje();
        final Object other$xtbcje = other.getXtbcje();
        if (this$xtbcje == null ? other$xtbcje != null : !this$xtbcje.equals(other$xtbcje)) {
            return false;
        }
        final Object this$xtbcsm = this.getXtbcsm();
        final Object other$xtbcsm = other.getXtbcsm();
        if (this$xtbcsm == null ? other$xtbcsm != null : !this$xtbcsm.equals(other$xtbcsm)) {
            return false;
        }
        final Object this$xthtsyllx = this.getXthtsyllx();
        final Object other$xthtsyllx = other.getXthtsyllx();
        if (this$xthtsyllx == null ? other$xthtsyllx != null : !this$xthtsyllx.equals(other$xthtsyllx)) {
            return false;
        }
        final Object this$xtdqlyfpfs = this.getXtdqlyfpfs();
        final Object other$xtdqlyfpfs = other.getXtdqlyfpfs();
        if (this$xtdqlyfpfs == null ? other$xtdqlyfpfs != null : !this$xtdqlyfpfs.equals(other$xtdqlyfpfs)) {
            return false;
        }
        final Object this$xxplr = this.getXxplr();
        final Object other$xxplr = other.getXxplr();
        if (this$xxplr == null ? other$xxplr != null : !this$xxplr.equals(other$xxplr)) {
            return false;
        }
        final Object this$syfpzq = this.getSyfpzq();
        final Object other$syfpzq = other.getSyfpzq();
        if (this$syfpzq == null ? other$syfpzq != null : !this$syfpzq.equals(other$syfpzq)) {
            return false;
        }
        // The expected-yield bounds are compared as two independent BigDecimals, with no check of
        // their relative order. Swapping the high and low values makes the records unequal.
        final Object this$zgyqsyl = this.getZgyqsyl();
        final Object other$zgyqsyl = other.getZgyqsyl();
        if (this$zgyqsyl == null ? other$zgyqsyl != null : !this$zgyqsyl.equals(other$zgyqsyl)) {
            return false;
        }
        final Object this$zdyqsyl = this.getZdyqsyl();
        final Object other$zdyqsyl = other.getZdyqsyl();
        if (this$zdyqsyl == null ? other$zdyqsyl != null : !this$zdyqsyl.equals(other$zdyqsyl)) {
            return false;
        }
        final Object this$zgyjrzcb = this.getZgyjrzcb();
        final Object other$zgyjrzcb = other.getZgyjrzcb();
        if (this$zgyjrzcb == null ? other$zgyjrzcb != null : !this$zgyjrzcb.equals(other$zgyjrzcb)) {
            return false;
        }
        final Object this$zdyjrzcb = this.getZdyjrzcb();
        final Object other$zdyjrzcb = other.getZdyjrzcb();
        if (this$zdyjrzcb == null ? other$zdyjrzcb != null : !this$zdyjrzcb.equals(other$zdyjrzcb)) {
            return false;
        }
        final Object this$sfqgtj = this.getSfqgtj();
        final Object other$sfqgtj = other.getSfqgtj();
        if (this$sfqgtj == null ? other$sfqgtj != null : !this$sfqgtj.equals(other$sfqgtj)) {
            return false;
        }
        // The currency code is compared as an exact string, so it must match character for
        // character.
        final Object this$bz = this.getBz();
        final Object other$bz = other.getBz();
        if (this$bz == null ? other$bz != null : !this$bz.equals(other$bz)) {
            return false;
        }
        // The establishment and end dates are full Date instants. A record reloaded with a
        // different time component for the same day counts as changed.
        final Object this$xmclr = this.getXmclr();
        final Object other$xmclr = other.getXmclr();
        if (this$xmclr == null ? other$xmclr != null : !this$xmclr.equals(other$xmclr)) {
            return false;
        }
        final Object this$xmzzr = this.getXmzzr();
        final Object other$xmzzr = other.getXmzzr();
        if (this$xmzzr == null ? other$xmzzr != null : !this$xmzzr.equals(other$xmzzr)) {
            return false;
        }
        final Object this$wtrbh = this.getWtrbh();
        final Object other$wtrbh = other.getWtrbh();
        if (this$wtrbh == null ? other$wtrbh != null : !this$wtrbh.equals(other$wtrbh)) {
            return false;
        }
        final Object this$strzz = this.getStrzz();
        final Object other$strzz = other.getStrzz();
        if (this$strzz == null ? other$strzz != null : !this$strzz.equals(other$strzz)) {
            return false;
        }
        final Object this$slfs = this.getSlfs();
        final Object other$slfs = other.getSlfs();
        if (this$slfs == null ? other$slfs != null : !this$slfs.equals(other$slfs)) {
            return false;
        }
        final Object this$xmhzly = this.getXmhzly();
        final Object other$xmhzly = other.getXmhzly();
        if (this$xmhzly == null ? other$xmhzly != null : !this$xmhzly.equals(other$xmhzly)) {
            return false;
        }
        final Object this$hzms = this.getHzms();
        final Object other$hzms = other.getHzms();
        if (this$hzms == null ? other$hzms != null : !this$hzms.equals(other$hzms)) {
            return false;
        }
        final Object this$sffwgzxm = this.getSffwgzxm();
        final Object other$sffwgzxm = other.getSffwgzxm();
        if (this$sffwgzxm == null ? other$sffwgzxm != null : !this$sffwgzxm.equals(other$sffwgzxm)) {
            return false;
        }
        final Object this$kfsxdlhhx = this.getKfsxdlhhx();
        final Object other$kfsxdlhhx = other.getKfsxdlhhx();
        if (this$kfsxdlhhx == null ? other$kfsxdlhhx != null : !this$kfsxdlhhx.equals(other$kfsxdlhhx)) {
            return false;
        }
        final Object this$sftzzqsc = this.getSftzzqsc();
        final Object other$sftzzqsc = other.getSftzzqsc();
        if (this$sftzzqsc == null ? other$sftzzqsc != null : !this$sftzzqsc.equals(other$sftzzqsc)) {
            return false;
        }
        final Object this$sfssxm = this.getSfssxm();
        final Object other$sfssxm = other.getSfssxm();
        if (this$sfssxm == null ? other$sfssxm != null : !this$sfssxm.equals(other$sfssxm)) {
            return false;
        }
        final Object this$bzjjrgzt = this.getBzjjrgzt();
        final Object other$bzjjrgzt = other.getBzjjrgzt();
        if (this$bzjjrgzt == null ? other$bzjjrgzt != null : !this$bzjjrgzt.equals(other$bzjjrgzt)) {
            return false;
        }
        final Object this$bzjjshfs = this.getBzjjshfs();
        final Object other$bzjjshfs = other.getBzjjshfs();
        if (this$bzjjshfs == null ? other$bzjjshfs != null : !this$bzjjshfs.equals(other$bzjjshfs)) {
            return false;
        }
        final Object this$bzjjshpl = this.getBzjjshpl();
        final Object other$bzjjshpl = other.getBzjjshpl();
        if (this$bzjjshpl == null ? other$bzjjshpl != null : !this$bzjjshpl.equals(other$bzjjshpl)) {
            return false;
        }
        // This block has the same structure as the others; only its line is split. Any new field
        // added to the class needs its own block in this same form and a matching line in
        // hashCode, or equal objects may stop hashing alike.
        final Object this$bzjjyqthsfsjwswyj = this.getBzjjyqthsfsjwswyj();
        final Object other$bzjjyqthsfsjwswyj = other.getBzjjyqthsfsjwswyj();
        if (this$bzjjyqthsfsjwswyj == null ? other$bzjjyqthsfsjwswyj != null
                : !this$bzjjyqthsfsjwswyj.equals(other$bzjjyqthsfsjwswyj)) {
            return false;
        }
        final Object this$ktqzz = this.getKtqzz();
        final Object other$ktqzz = other.getKtqzz();
        if (this$ktqzz == null ? other$ktqzz != null : !this$ktqzz.equals(other$ktqzz)) {
            return false;
        }
        final Object this$ywtz = this.getYwtz();
        final Object other$ywtz = other.getYwtz();
        if (this$ywtz == null ? other$ywtz != null : !this$ywtz.equals(other$ywtz)) {
            return false;
        }
        final Object this$ywxxsm = this.getYwxxsm();
        final Object other$ywxxsm = other.getYwxxsm();
        if (this$ywxxsm == null ? other$ywxxsm != null : !this$ywxxsm.equals(other$ywxxsm)) {
            return false;
        }
        final Object this$jgsx = this.getJgsx();
        final Object other$jgsx = other.getJgsx();
        if (this$jgsx == null ? other$jgsx != null : !this$jgsx.equals(other$jgsx)) {
            return false;
        }
        final Object this$txxz = this.getTxxz();
        final Object other$txxz = other.getTxxz();
        if (this$txxz == null ? other$txxz != null : !this$txxz.equals(other$txxz)) {
            return false;
        }
        // yxlhsyqbl is another BigDecimal, so a ratio stored as 0.3 and one stored as 0.30 compare
        // unequal.
        final Object this$yxlhsyqbl = this.getYxlhsyqbl();
        final Object other$yxlhsyqbl = other.getYxlhsyqbl();
        if (this$yxlhsyqbl == null ? other$yxlhsyqbl != null : !this$yxlhsyqbl.equals(other$yxlhsyqbl)) {
            return false;
        }
        final Object this$sfxjl = this.getSfxjl();
        final Object other$sfxjl = other.getSfxjl();
        if (this$sfxjl == null ? other$sfxjl != null : !this$sfxjl.equals(other$sfxjl)) {
            return false;
        }
        final Object this$sfsx = this.getSfsx();
        final Object other$sfsx = other.getSfsx();
        if (this$sfsx == null ? other$sfsx != null : !this$sfsx.equals(other$sfsx)) {
            return false;
        }
        final Object this$sfygsm = this.getSfygsm();
        final Object other$sfygsm = other.getSfygsm();
        if (this$sfygsm == null ? other$sfygsm != null : !this$sfygsm.equals(other$sfygsm)) {
            return false;
        }
        final Object this$sfwbfc = this.getSfwbfc();
        final Object other$sfwbfc = other.getSfwbfc();
        if (this$sfwbfc == null ? other$sfwbfc != null : !this$sfwbfc.equals(other$sfwbfc)) {
            return false;
        }
        final Object this$fbzjcbs = this.getFbzjcbs();
        final Object other$fbzjcbs = other.getFbzjcbs();
        if (this$fbzjcbs == null ? other$fbzjcbs != null : !this$fbzjcbs.equals(other$fbzjcbs)) {
            return false;
        }
        final Object this$totbs = this.getTotbs();
        final Object other$totbs = other.getTotbs();
        if (this$totbs == null ? other$totbs != null : !this$totbs.equals(other$totbs)) {
            return false;
        }
        // glmxm is compared as a plain string. Equality never resolves or loads the record it
        // refers to, so two children pointing at the same parent id match on this field only if
        // the strings are identical.
        final Object this$glmxm = this.getGlmxm();
        final Object other$glmxm = other.getGlmxm();
        if (this$glmxm == null ? other$glmxm != null : !this$glmxm.equals(other$glmxm)) {
            return false;
        }
        final Object this$yxfs = this.getYxfs();
        final Object other$yxfs = other.getYxfs();
        if (this$yxfs == null ? other$yxfs != null : !this$yxfs.equals(other$yxfs)) {
            return false;
        }
        final Object this$yxfsrh = this.getYxfsrh();
        final Object other$yxfsrh = other.getYxfsrh();
        if (this$yxfsrh == null ? other$yxfsrh != null : !this$yxfsrh.equals(other$yxfsrh)) {
            return false;
        }
        final Object this$kshbz = this.getKshbz();
        final Object other$kshbz = other.getKshbz();
        if (this$kshbz == null ? other$kshbz != null : !this$kshbz.equals(other$kshbz)) {
            return false;
        }
        final Object this$shxztj = this.getShxztj();
        final Object other$shxztj = other.getShxztj();
        if (this$shxztj == null ? other$shxztj != null : !this$shxztj.equals(other$shxztj)) {
            return false;
        }
        final Object this$mjfs = this.getMjfs();
        final Object other$mjfs = other.getMjfs();
        if (this$mjfs == null ? other$mjfs != null : !this$mjfs.equals(other$mjfs)) {
            return false;
        }
        final Object this$sfjzx = this.getSfjzx();
        final Object other$sfjzx = other.getSfjzx();
        if (this$sfjzx == null ? other$sfjzx != null : !this$sfjzx.equals(other$sfjzx)) {
            return false;
        }
        final Object this$jzpgpd = this.getJzpgpd();
        final Object other$jzpgpd = other.getJzpgpd();
        if (this$jzpgpd == null ? other$jzpgpd != null : !this$jzpgpd.equals(other$jzpgpd)) {
            return false;
        }
        final Object this$jzplpd = this.getJzplpd();
        final Object other$jzplpd = other.getJzplpd();
        if (this$jzplpd == null ? other$jzplpd != null : !this$jzplpd.equals(other$jzplpd)) {
            return false;
        }
        final Object this$zcglbgpd = this.getZcglbgpd();
        final Object other$zcglbgpd = other.getZcglbgpd();
        if (this$zcglbgpd == null ? other$zcglbgpd != null : !this$zcglbgpd.equals(other$zcglbgpd)) {
            return false;
        }
        final Object this$tzfw = this.getTzfw();
        final Object other$tzfw = other.getTzfw();
        if (this$tzfw == null ? other$tzfw != null : !this$tzfw.equals(other$tzfw)) {
            return false;
        }
        final Object this$cpzxbs = this.getCpzxbs();
        final Object other$cpzxbs = other.getCpzxbs();
        if (this$cpzxbs == null ? other$cpzxbs != null : !this$cpzxbs.equals(other$cpzxbs)) {
            return false;
        }
        final Object this$zxjglx = this.getZxjglx();
        final Object other$zxjglx = other.getZxjglx();
        if (this$zxjglx == null ? other$zxjglx != null : !this$zxjglx.equals(other$zxjglx)) {
            return false;
        }
        final Object this$zxxs = this.getZxxs();
        final Object other$zxxs = other.getZxxs();
        if (this$zxxs == null ? other$zxxs != null : !this$zxxs.equals(other$zxxs)) {
            return false;
        }
        final Object this$cplx = this.getCplx();
        final Object other$cplx = other.getCplx();
        if (this$cplx == null ? other$cplx != null : !this$cplx.equals(other$cplx)) {
            return false;
        }
        final Object this$gsjg = this.getGsjg();
        final Object other$gsjg = other.getGsjg();
        if (this$gsjg == null ? other$gsjg != null : !this$gsjg.equals(other$gsjg)) {
            return false;
        }
        final Object this$gsbm = this.getGsbm();
        final Object other$gsbm = other.getGsbm();
        if (this$gsbm == null ? other$gsbm != null : !this$gsbm.equals(other$gsbm)) {
            return false;
        }
        final Object this$xmjlbh = this.getXmjlbh();
        final Object other$xmjlbh = other.getXmjlbh();
        if (this$xmjlbh == null ? other$xmjlbh != null : !this$xmjlbh.equals(other$xmjlbh)) {
            return false;
        }
        final Object this$xmzgbh = this.getXmzgbh();
        final Object other$xmzgbh = other.getXmzgbh();
        if (this$xmzgbh == null ? other$xmzgbh != null : !this$xmzgbh.equals(other$xmzgbh)) {
            return false;
        }
        final Object this$fgldbh = this.getFgldbh();
        final Object other$fgldbh = other.getFgldbh();
        if (this$fgldbh == null ? other$fgldbh != null : !this$fgldbh.equals(other$fgldbh)) {
            return false;
        }
        final Object this$fkjlbh = this.getFkjlbh();
        final Object other$fkjlbh = other.getFkjlbh();
        if (this$fkjlbh == null ? other$fkjlbh != null : !this$fkjlbh.equals(other$fkjlbh)) {
            return false;
        }
        final Object this$hskjbh = this.getHskjbh();
        final Object other$hskjbh = other.getHskjbh();
        if (this$hskjbh == null ? other$hskjbh != null : !this$hskjbh.equals(other$hskjbh)) {
            return false;
        }
        final Object this$xmjd = this.getXmjd();
        final Object other$xmjd = other.getXmjd();
        if (this$xmjd == null ? other$xmjd != null : !this$xmjd.equals(other$xmjd)) {
            return false;
        }
        final Object this$xmzt = this.getXmzt();
        final Object other$xmzt = other.getXmzt();
        if (this$xmzt == null ? other$xmzt != null : !this$xmzt.equals(other$xmzt)) {
            return false;
        }
        // syzt and sjly, the last two fields marked required in the API annotations, get no
        // special treatment here; a null in both instances still counts as a match.
        final Object this$syzt = this.getSyzt();
        final Object other$syzt = other.getSyzt();
        if (this$syzt == null ? other$syzt != null : !this$syzt.equals(other$syzt)) {
            return false;
        }
        final Object this$sjly = this.getSjly();
        final Object other$sjly = other.getSjly();
        if (this$sjly == null ? other$sjly != null : !this$sjly.equals(other$sjly)) {
            return false;
        }
        // The entry and modification audit fields below take part in equality too. Two copies of
        // the same record read before and after an edit differ here even if no business field
        // changed.
        final Object this$lrry = this.getLrry();
        final Object other$lrry = other.getLrry();
        if (this$lrry == null ? other$lrry != null : !this$lrry.equals(other$lrry)) {
            return false;
        }
        final Object this$lrsj = this.getLrsj();
        final Object other$lrsj = other.getLrsj();
        if (this$lrsj == null ? other$lrsj != null : !this$lrsj.equals(other$lrsj)) {
            return false;
        }
        final Object this$zhxgry = this.getZhxgry();
        final Object other$zhxgry = other.getZhxgry();
        if (this$zhxgry == null ? other$zhxgry != null : !this$zhxgry.equals(other$zhxgry)) {
            return false;
        }
        // zhxgsj is the last field compared. Reaching the return below means every field pair
        // either was null on both sides or was equal.
        final Object this$zhxgsj = this.getZhxgsj();
        final Object other$zhxgsj = other.getZhxgsj();
        if (this$zhxgsj == null ? other$zhxgsj != null : !this$zhxgsj.equals(other$zhxgsj)) {
            return false;
        }
        // true is returned only after every field block has passed. No field is skipped, including
        // id and the audit fields.
        return true;
    }
    
    /**
     * This is the hook that equals calls on the other object. It accepts any instance of this
     * class or a subclass, and it is protected so a subclass can narrow it. A subclass that adds
     * its own fields and overrides equals would also override this, so that parent and child
     * instances never compare equal.
     */
    protected boolean canEqual(final Object other) {
        // Returns false for null and for unrelated types, matching the instanceof test at the
        // start of equals.
        return other instanceof ThirdPmProjectChild;
    }
    
    /**
     * Builds a hash from the same fields, in the same order, that equals compares, so instances
     * that are equal always produce the same value. Each step multiplies the running total by 59
     * and adds the field's own hash, using 43 for a null field. Because the result depends on
     * mutable fields, changing any field after the instance is stored as a HashMap key or in a
     * HashSet leaves it in the wrong bucket, and lookups for it then fail.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // The running total starts at 1. That starting value is what the worked examples on the
        // next lines build on.
        int result = 1;
        final Object $xtzxmbh = this.getXtzxmbh();
        // Worked example: with xtzxmbh null the total becomes 1*59+43 = 102. With xtzxmbh equal to
        // "A", whose String hash is 65, it becomes 1*59+65 = 124.
        result = result * 59 + (($xtzxmbh == null) ? 43 : $xtzxmbh.hashCode());
        final Object $id = this.getId();
        // Continuing the all-null case, the total after id is 102*59+43 = 6061. Field order
        // matters, so swapping two non-null values between fields generally changes the result.
        result = result * 59 + (($id == null) ? 43 : $id.hashCode());
        final Object $zxdcpbh = this.getZxdcpbh();
        // After zxdcpbh the all-null total is 6061*59+43 = 357642. A few more fields push it past
        // the int range. The multiplication then wraps silently, which is acceptable because only
        // agreement between equal objects is required, not the size of the value.
        result = result * 59 + (($zxdcpbh == null) ? 43 : $zxdcpbh.hashCode());
        final Object $xtxmbh = this.getXtxmbh();
        result = result * 59 + (($xtxmbh == null) ? 43 : $xtxmbh.hashCode());
        final Object $xtzxmqc = this.getXtzxmqc();
        result = result * 59 + (($xtzxmqc == null) ? 43 : $xtzxmqc.hashCode());
        final Object $xtcclx = this.getXtcclx();
        result = result * 59 + (($xtcclx == null) ? 43 : $xtcclx.hashCode());
        final Object $dyjhbz = this.getDyjhbz();
        result = result * 59 + (($dyjhbz == null) ? 43 : $dyjhbz.hashCode());
        final Object $xtgn = this.getXtgn();
        result = result * 59 + (($xtgn == null) ? 43 : $xtgn.hashCode());
        final Object $glfs = this.getGlfs();
        result = result * 59 + (($glfs == null) ? 43 : $glfs.hashCode());
        final Object $xtywfl = this.getXtywfl();
        result = result * 59 + (($xtywfl == null) ? 43 : $xtywfl.hashCode());
        final Object $syfs = this.getSyfs();
        result = result * 59 + (($syfs == null) ? 43 : $syfs.hashCode());
        final Object $sfjttj = this.getSfjttj();
        result = result * 59 + (($sfjttj == null) ? 43 : $sfjttj.hashCode());
        final Object $jtnbjgmc = this.getJtnbjgmc();
        result = result * 59 + (($jtnbjgmc == null) ? 43 : $jtnbjgmc.hashCode());
        final Object $sffqmj = this.getSffqmj();
        result = result * 59 + (($sffqmj == null) ? 43 : $sffqmj.hashCode());
        final Object $sdbs = this.getSdbs();
        result = result * 59 + (($sdbs == null) ? 43 : $sdbs.hashCode());
        final Object $mjksrq = this.getMjksrq();
        // Date.hashCode is derived from the millisecond instant. Dates that are equal under equals
        // therefore hash alike, while the same day with a different time usually does not.
        result = result * 59 + (($mjksrq == null) ? 43 : $mjksrq.hashCode());
        final Object $mjjsrq = this.getMjjsrq();
        result = result * 59 + (($mjjsrq == null) ? 43 : $mjjsrq.hashCode());
        final Object $zgmlx = this.getZgmlx();
        result = result * 59 + (($zgmlx == null) ? 43 : $zgmlx.hashCode());
        final Object $zgmfwzxz = this.getZgmfwzxz();
        // BigDecimal.hashCode takes the scale into account, matching its equals. Amounts such as
        // 100.0 and 100.00 are unequal and generally hash differently, so the two methods stay
        // consistent for these fields.
        result = result * 59 + (($zgmfwzxz == null) ? 43 : $zgmfwzxz.hashCode());
        final Object $zgmfwzdz = this.getZgmfwzdz();
        result = result * 59 + (($zgmfwzdz == null) ? 43 : $zgmfwzdz.hashCode());
        final Object $xtzjbgyh = this.getXtzjbgyh();
        result = result * 59 + (($xtzjbgyh == null) ? 43 : $xtzjbgyh.hashCode());
        final Object $sfjzxt = this.getSfjzxt();
        result = result * 59 + (($sfjzxt == null) ? 43 : $sfjzxt.hashCode());
        final Object $zqxlx = this.getZqxlx();
        result = result * 59 + (($zqxlx == null) ? 43 : $zqxlx.hashCode());
        final Object $zqxfwzxz = this.getZqxfwzxz();
        // Integer.hashCode is the int value itself, so a bound of 12 adds exactly 12 at this step,
        // and a null bound adds 43. A bound that really is 43 therefore contributes the same
        // amount as null, which is allowed because hash collisions are permitted.
        result = result * 59 + (($zqxfwzxz == null) ? 43 : $zqxfwzxz.hashCode());
        final Object $zqxfwzdz = this.getZqxfwzdz();
        result = result * 59 + (($zqxfwzdz == null) ? 43 : $zqxfwzdz.hashCode());
        final Object $qxsm = this.getQxsm();
        result = result * 59 + (($qxsm == null) ? 43 : $qxsm.hashCode());
        final Object $nfxhclsj = this.getNfxhclsj();
        result = result * 59 + (($nfxhclsj == null) ? 43 : $nfxhclsj.hashCode());
        final Object $cczyyyfs = this.getCczyyyfs();
        result = result * 59 + (($cczyyyfs == null) ? 43 : $cczyyyfs.hashCode());
        final Object $glyyhcffs = this.getGlyyhcffs();
        result = result * 59 + (($glyyhcffs == null) ? 43 : $glyyhcffs.hashCode());
        final Object $bcjtfs = this.getBcjtfs();
        result = result * 59 + (($bcjtfs == null) ? 43 : $bcjtfs.hashCode());
        final Object $xtbcl = this.getXtbcl();
        // The rate and amount fields use the scale-sensitive BigDecimal hash, just as the scale
        // fields above do.
        result = result * 59 + (($xtbcl == null) ? 43 : $xtbcl.hashCode());
        final Object $xtbcje = this.getXtbcje();
        result = result * 59 + (($xtbcje == null) ? 43 : $xtbcje.hashCode());
        final Object $xtbcsm = this.getXtbcsm();
        result = result * 59 + (($xtbcsm == null) ? 43 : $xtbcsm.hashCode());
        final Object $xthtsyllx = this.getXthtsyllx();
        result = result * 59 + (($xthtsyllx == null) ? 43 : $xthtsyllx.hashCode());
        final Object $xtdqlyfpfs = this.getXtdqlyfpfs();
        result = result * 59 + (($xtdqlyfpfs == null) ? 43 : $xtdqlyfpfs.hashCode());
        final Object $xxplr = this.getXxplr();
        result = result * 59 + (($xxplr == null) ? 43 : $xxplr.hashCode());
        final Object $syfpzq = this.getSyfpzq();
        result = result * 59 + (($syfpzq == null) ? 43 : $syfpzq.hashCode());
        final Object $zgyqsyl = this.getZgyqsyl();
        result = result * 59 + (($zgyqsyl == null) ? 43 : $zgyqsyl.hashCode());
        final Object $zdyqsyl = this.getZdyqsyl();
        result = result * 59 + (($zdyqsyl == null) ? 43 : $zdyqsyl.hashCode());
        final Object $zgyjrzcb = this.getZgyjrzcb();
        result = result * 59 + (($zgyjrzcb == null) ? 43 : $zgyjrzcb.hashCode());
        final Object $zdyjrzcb = this.getZdyjrzcb();
        result = result * 59 + (($zdyjrzcb == null) ? 43 : $zdyjrzcb.hashCode());
        final Object $sfqgtj = this.getSfqgtj();
        result = result * 59 + (($sfqgtj == null) ? 43 : $sfqgtj.hashCode());
        final Object $bz = this.getBz();
        result = result * 59 + (($bz == null) ? 43 : $bz.hashCode());
        final Object $xmclr = this.getXmclr();
        result = result * 59 + (($xmclr == null) ? 43 : $xmclr.hashCode());
        final Object $xmzzr = this.getXmzzr();
        result = result * 59 + (($xmzzr == null) ? 43 : $xmzzr.hashCode());
        final Object $wtrbh = this.getWtrbh();
        result = result * 59 + (($wtrbh == null) ? 43 : $wtrbh.hashCode());
        final Object $strzz = this.getStrzz();
        result = result * 59 + (($strzz == null) ? 43 : $strzz.hashCode());
        final Object $slfs = this.getSlfs();
        result = result * 59 + (($slfs == null) ? 43 : $slfs.hashCode());
        final Object $xmhzly = this.getXmhzly();
        result = result * 59 + (($xmhzly == null) ? 43 : $xmhzly.hashCode());
        final Object $hzms = this.getHzms();
        result = result * 59 + (($hzms == null) ? 43 : $hzms.hashCode());
        final Object $sffwgzxm = this.getSffwgzxm();
        result = result * 59 + (($sffwgzxm == null) ? 43 : $sffwgzxm.hashCode());
        final Object $kfsxdlhhx = this.getKfsxdlhhx();
        result = result * 59 + (($kfsxdlhhx == null) ? 43 : $kfsxdlhhx.hashCode());
        final Object $sftzzqsc = this.getSftzzqsc();
        result = result * 59 + (($sftzzqsc == null) ? 43 : $sftzzqsc.hashCode());
        final Object $sfssxm = this.getSfssxm();
        result = result * 59 + (($sfssxm == null) ? 43 : $sfssxm.hashCode());
        final Object $bzjjrgzt = this.getBzjjrgzt();
        result = result * 59 + (($bzjjrgzt == null) ? 43 : $bzjjrgzt.hashCode());
        final Object $bzjjshfs = this.getBzjjshfs();
        result = result * 59 + (($bzjjshfs == null) ? 43 : $bzjjshfs.hashCode());
        final Object $bzjjshpl = this.getBzjjshpl();
        result = result * 59 + (($bzjjshpl == null) ? 43 : $bzjjshpl.hashCode());
        final Object $bzjjyqthsfsjwswyj = this.getBzjjyqthsfsjwswyj();
        // This long-named field is hashed in the same position it holds in equals. Keeping the two
        // orders aligned makes it easy to check that every field appears in both methods.
        result = result * 59 + (($bzjjyqthsfsjwswyj == null) ? 43 : $bzjjyqthsfsjwswyj.hashCode());
        final Object $ktqzz = this.getKtqzz();
        result = result * 59 + (($ktqzz == null) ? 43 : $ktqzz.hashCode());
        final Object $ywtz = this.getYwtz();
        result = result * 59 + (($ywtz == null) ? 43 : $ywtz.hashCode());
        final Object $ywxxsm = this.getYwxxsm();
        result = result * 59 + (($ywxxsm == null) ? 43 : $ywxxsm.hashCode());
        final Object $jgsx = this.getJgsx();
        result = result * 59 + (($jgsx == null) ? 43 : $jgsx.hashCode());
        final Object $txxz = this.getTxxz();
        result = result * 59 + (($txxz == null) ? 43 : $txxz.hashCode());
        final Object $yxlhsyqbl = this.getYxlhsyqbl();
        result = result * 59 + (($yxlhsyqbl == null) ? 43 : $yxlhsyqbl.hashCode());
        final Object $sfxjl = this.getSfxjl();
        result = result * 59 + (($sfxjl == null) ? 43 : $sfxjl.hashCode());
        final Object $sfsx = this.getSfsx();
        result = result * 59 + (($sfsx == null) ? 43 : $sfsx.hashCode());
        final Object $sfygsm = this.getSfygsm();
        result = result * 59 + (($sfygsm == null) ? 43 : $sfygsm.hashCode());
        final Object $sfwbfc = this.getSfwbfc();
        result = result * 59 + (($sfwbfc == null) ? 43 : $sfwbfc.hashCode());
        final Object $fbzjcbs = this.getFbzjcbs();
        result = result * 59 + (($fbzjcbs == null) ? 43 : $fbzjcbs.hashCode());
        final Object $totbs = this.getTotbs();
        result = result * 59 + (($totbs == null) ? 43 : $totbs.hashCode());
        final Object $glmxm = this.getGlmxm();
        // glmxm contributes only the hash of its string. The parent record it names plays no part
        // in the hash.
        result = result * 59 + (($glmxm == null) ? 43 : $glmxm.hashCode());
        final Object $yxfs = this.getYxfs();
        result = result * 59 + (($yxfs == null) ? 43 : $yxfs.hashCode());
        final Object $yxfsrh = this.getYxfsrh();
        result = result * 59 + (($yxfsrh == null) ? 43 : $yxfsrh.hashCode());
        final Object $kshbz = this.getKshbz();
        result = result * 59 + (($kshbz == null) ? 43 : $kshbz.hashCode());
        final Object $shxztj = this.getShxztj();
        result = result * 59 + (($shxztj == null) ? 43 : $shxztj.hashCode());
        final Object $mjfs = this.getMjfs();
        result = result * 59 + (($mjfs == null) ? 43 : $mjfs.hashCode());
        final Object $sfjzx = this.getSfjzx();
        result = result * 59 + (($sfjzx == null) ? 43 : $sfjzx.hashCode());
        final Object $jzpgpd = this.getJzpgpd();
        result = result * 59 + (($jzpgpd == null) ? 43 : $jzpgpd.hashCode());
        final Object $jzplpd = this.getJzplpd();
        result = result * 59 + (($jzplpd == null) ? 43 : $jzplpd.hashCode());
        final Object $zcglbgpd = this.getZcglbgpd();
        result = result * 59 + (($zcglbgpd == null) ? 43 : $zcglbgpd.hashCode());
        final Object $tzfw = this.getTzfw();
        result = result * 59 + (($tzfw == null) ? 43 : $tzfw.hashCode());
        final Object $cpzxbs = this.getCpzxbs();
        result = result * 59 + (($cpzxbs == null) ? 43 : $cpzxbs.hashCode());
        final Object $zxjglx = this.getZxjglx();
        result = result * 59 + (($zxjglx == null) ? 43 : $zxjglx.hashCode());
        final Object $zxxs = this.getZxxs();
        result = result * 59 + (($zxxs == null) ? 43 : $zxxs.hashCode());
        final Object $cplx = this.getCplx();
        result = result * 59 + (($cplx == null) ? 43 : $cplx.hashCode());
        final Object $gsjg = this.getGsjg();
        result = result * 59 + (($gsjg == null) ? 43 : $gsjg.hashCode());
        final Object $gsbm = this.getGsbm();
        result = result * 59 + (($gsbm == null) ? 43 : $gsbm.hashCode());
        final Object $xmjlbh = this.getXmjlbh();
        result = result * 59 + (($xmjlbh == null) ? 43 : $xmjlbh.hashCode());
        final Object $xmzgbh = this.getXmzgbh();
        result = result * 59 + (($xmzgbh == null) ? 43 : $xmzgbh.hashCode());
        final Object $fgldbh = this.getFgldbh();
        result = result * 59 + (($fgldbh == null) ? 43 : $fgldbh.hashCode());
        final Object $fkjlbh = this.getFkjlbh();
        result = result * 59 + (($fkjlbh == null) ? 43 : $fkjlbh.hashCode());
        final Object $hskjbh = this.getHskjbh();
        result = result * 59 + (($hskjbh == null) ? 43 : $hskjbh.hashCode());
        final Object $xmjd = this.getXmjd();
        result = result * 59 + (($xmjd == null) ? 43 : $xmjd.hashCode());
        final Object $xmzt = this.getXmzt();
        result = result * 59 + (($xmzt == null) ? 43 : $xmzt.hashCode());
        final Object $syzt = this.getSyzt();
        // syzt and sjly contribute like any other field. An instance in which both are null hashes
        // differently from one in which they hold empty strings, consistent with equals treating
        // "" and null as different.
        result = result * 59 + (($syzt == null) ? 43 : $syzt.hashCode());
        final Object $sjly = this.getSjly();
        result = result * 59 + (($sjly == null) ? 43 : $sjly.hashCode());
        final Object $lrry = this.getLrry();
        result = result * 59 + (($lrry == null) ? 43 : $lrry.hashCode());
        final Object $lrsj = this.getLrsj();
        // The audit timestamp lrsj is part of the hash. Setting it, or zhxgry and zhxgsj below, on
        // an instance already held in a hash-based collection changes its hash and makes it
        // unreachable by lookup until it is removed and added again.
        result = result * 59 + (($lrsj == null) ? 43 : $lrsj.hashCode());
        final Object $zhxgry = this.getZhxgry();
        result = result * 59 + (($zhxgry == null) ? 43 : $zhxgry.hashCode());
        final Object $zhxgsj = this.getZhxgsj();
        // zhxgsj is the final field mixed in, mirroring the last comparison in equals.
        result = result * 59 + (($zhxgsj == null) ? 43 : $zhxgsj.hashCode());
        // The returned value is any int, including negative values produced by overflow. Callers
        // rely only on equal objects giving equal results.
        return result;
    }

}
