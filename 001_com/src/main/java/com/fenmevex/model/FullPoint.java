/*
 * Groups the records that together describe one point: a BasePoint, plus ScanPoint, CalcPoint,
 * MaxCalcPoint and MinCalcPoint parts and an int error value. All parts start null, and the
 * setters store the given objects without checks, so a reader gets null for any part that was
 * never set.
 */
package com.fenmevex.model;

public class FullPoint
{
  private BasePoint basePoint;
  private ScanPoint scanPoint;
  private CalcPoint calcPoint;
  private MaxCalcPoint maxCalcPoint;
  private MinCalcPoint minCalcPoint;
  private int error;

  public BasePoint getBasePoint()
  {
    return this.basePoint;
  }
  public void setBasePoint(BasePoint basePoint) {
    this.basePoint = basePoint;
  }
  public ScanPoint getScanPoint() {
    return this.scanPoint;
  }
  public void setScanPoint(ScanPoint scanPoint) {
    this.scanPoint = scanPoint;
  }
  public CalcPoint getCalcPoint() {
    return this.calcPoint;
  }
  public void setCalcPoint(CalcPoint calcPoint) {
    this.calcPoint = calcPoint;
  }
  public MaxCalcPoint getMaxCalcPoint() {
    return this.maxCalcPoint;
  }
  public void setMaxCalcPoint(MaxCalcPoint maxCalcPoint) {
    this.maxCalcPoint = maxCalcPoint;
  }
  public MinCalcPoint getMinCalcPoint() {
    return this.minCalcPoint;
  }
  public void setMinCalcPoint(MinCalcPoint minCalcPoint) {
    this.minCalcPoint = minCalcPoint;
  }
  public int getError() {
    return this.error;
  }
  public void setError(int error) {
    this.error = error;
  }
}
