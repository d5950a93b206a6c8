/*
 * Numbers the database processes 1 to 4. parse maps 1 to PROCESS_FIRST, never to
 * PROCESS_HISTORIAN, which shares that number, and returns null outside 1 to 4.
 */
package com.fenmevex.enums;

/**
 * 进程名称
 * 
 */
public enum RtdbProcessName
{
  PROCESS_FIRST(1),
  PROCESS_HISTORIAN(1),
  PROCESS_EQUATION(2),
  PROCESS_BASE(3),
  PROCESS_LAST(4),;

  private int num;

  RtdbProcessName(int num) {
    this.num = num;
  }

  
  public static RtdbProcessName parse(int state) {
    switch (state) {
    case 1: 
      return PROCESS_FIRST;
    case 2: 
      return PROCESS_EQUATION;
    case 3: 
      return PROCESS_BASE;
    case 4: 
      return PROCESS_LAST;
    }

    
    return null;
  }


  public int getNum()
  {
    return this.num;
  }
}
