/*
 * Ordered message field indexes 0 to 16. RtdbConstant derives HEADER_FIELD_CNT (15) from
 * FIELD_HCRC and COMMON_FIELD_CNT (18) from FIELD_BMARK.
 */
package com.fenmevex.enums;

public enum RtdbGlobalEnum {
	FIELD_HMARK(0),
	FIELD_METHOD(1),
	FIELD_BSIZE(2),
	FIELD_VER(3),
	FIELD_RET(4),
	FIELD_STAMP(5),
	FIELD_CNT(6),
	FIELD_DIM(7),
	FIELD_INT1(8),
	FIELD_INT2(9),
	FIELD_INT3(10),
	FIELD_INT4(11),
	FIELD_REAL1(12),
	FIELD_REAL2(13),
	FIELD_HCRC(14),
	FIELD_BMARK(15),
	FIELD_NEXT(16);

	private int num;

    RtdbGlobalEnum(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

}
