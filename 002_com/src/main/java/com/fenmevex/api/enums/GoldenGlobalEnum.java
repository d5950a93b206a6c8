package com.fenmevex.api.enums;

public enum GoldenGlobalEnum {
	/**
	 * Constants index the header fields in order 0-16; num equals the ordinal.
	 */
	FIELD_HMARK(0), // Offset on the area header block
	FIELD_METHOD(1), // Request method 
	FIELD_BSIZE(2), // Area block size
	FIELD_VER(3), // Protocol version
	FIELD_RET(4), // return error code 
	FIELD_STAMP(5), // Request timestamp;
	FIELD_CNT(6), // Interactive data count 
	FIELD_DIM(7), // Interactive data element size 
	
	
	
	/**
	 * Integer and real parameter slots keep fixed positions; inserting a field shifts every later
	 * index.
	 */
	FIELD_INT1(8), // Interactive int parameter1
	FIELD_INT2(9), // Interactive int parameter2
	FIELD_INT3(10), // Interactive int parameter3 
	FIELD_INT4(11), // Interactive int parameter4  
	FIELD_REAL1(12), // Interactive real parameter1 
	FIELD_REAL2(13), // Interactive real parameter2
	FIELD_HCRC(14), // Header CRC
	FIELD_BMARK(15), // Offset on the area trailing block 
	FIELD_NEXT(16); // Transport chain method
	 
	private int num;
	
	private GoldenGlobalEnum(int num){
		this.num = num;
	}

	public int getNum() {
		return num;
	}
}
