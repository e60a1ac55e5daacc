package com.nk.tool.xml.inf;

import com.nk.tool.exception.ErrorValueException;
import com.nk.tool.exception.NullAttributeException;
import com.nk.tool.exception.NullElementException;

import java.util.List;

/**
 * XML节点
 */
public interface DataElement {
    /**
     * <p>Descript:得到当前元素的名字</p>
     * @return String 返回该节点的名字
     */
    public String getName();

    /**
     * <p>Descript:设置元素的名字</p>
     * @param name 要设置该节点的名字
     */
    public void setName(String  name);

    /**
     * <p>Descript:用作取得node的值(String)。</p>
     * @return String 所需要获取value
     */
    public String getStringValue();

    /**
     * <p>Descript:用作取得node的值(int)。</p>
     * @return int 所需要获取value
     */
    public int    getIntValue() throws ErrorValueException;

    /**
     * <p>Descript:用作取得node的值(long)。</p>
     * @return long 所需要获取value
     */
    public long   getLongValue() throws ErrorValueException;

    /**
     * <p>Descript:用作取得node的值(boolean)。(string)true/false</p>
     * @return boolean 所需要获取value
     */
    public boolean  getBooleanValue() throws ErrorValueException;


    /**
     * <p>Descript:获取当前节点的所有子节点。</p>
     * @return List 节点列表
     */
    public List getElements() throws NullElementException;

    /**
     * <p>Descript:获取nodeName节点下的所有子节点</p>
     * @param   nodeName   节点的名字(可以是一个相对的路径,其中'.'用来分隔)
     * @return List 节点列表
     */
    public List getElements(String nodeName) throws NullElementException;

    /**
     * <p>Descript:将指定的节点（DataElement）加入到当前DataElement中。新加节点在当前节点的最后</p>
     * @param element 新加入的元素
     */
    public void addElement(DataElement element);

    /**
     * <p>Descript:删除当前节点的所有子节点</p>
     */
    public void removeElement();

    /**
     * <p>Descript:设置当前的DataElement的值</p>
     * @param element 新的元素
     */
    public void setElement(DataElement element);

    /**
     * <p>Descript:获取当前节点，下属path节点</p>
     * @param path 要获取的路径(可以是一个相对的路径,其中'.'用来分隔)
     * @return DataElement
     */
    public DataElement getElement(String path) throws NullElementException;

    /**
     * <p>Descript:获取当前节点，index子节点</p>
     * @param index 要获取的子节点的索引
     * @return DataElement
     */
    public DataElement getElement(int index) throws NullElementException;

    /**
     * <p>Descript:设置当前节点的文本值</p>
     * @param value 文本值
     */
    public void setValue(String value);

    /**
     * <p>Descript:设置元素的值。</p>
     * @param  value
     */
    public void setValue(List value);

    /**
     * <p>Descript:获取属性值。</p>
     * @param  name
     * @return 属性值
     */
    public String getAttribute(String name) throws NullAttributeException ;

    /**
     * <p>Descript:获取根节点元素。</p>
     * @return DataElement
     */
    public DataElement getRootElement();

    /**
     * <p>Descript:获取父节点。</p>
     * @return DataElement
     */
    public DataElement getParent();

    /**
     * <p>Descript:设置父节点。</p>
     */
    public void setParent(DataElement de);

    /**
     * <p>Descript:得到该元素的XML字符串。</p>
     */
    public String toString();
}
