package com.fenmevex.api.model;

/**
 *  命名类型的实体对象
 * @package com.fenmevex.api.model
 */
public class NamedTypeNameToFieldsCount extends NamedTypeNameToFieldsCountBase {
    /**
     * 获取ID
     * @return
     */
    public int getID() { return ID; }

    /**
     * 设置ID
     * @param ID
     */
    public void setID(int ID) { this.ID = ID;}
    /**
     * ID sits on top of the fields inherited from the base class.
     */
    private int ID ;
}
