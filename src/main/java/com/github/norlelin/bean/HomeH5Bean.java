/*
 * Groups two lists of HomeGameDefaultBean entries: a recommend list and a full H5 list. Unlike
 * HomeCardBean, both getters return the stored reference, or null when unset, with no empty-list
 * default.
 */
package com.github.norlelin.bean;

import java.util.List;

public class HomeH5Bean
{
    private List<HomeGameDefaultBean> recommendList;
    
    private List<HomeGameDefaultBean> allH5List;

    public List<HomeGameDefaultBean> getRecommendList()
    {
        return recommendList;
    }

    public void setRecommendList(List<HomeGameDefaultBean> recommendList)
    {
        this.recommendList = recommendList;
    }

    public List<HomeGameDefaultBean> getAllH5List()
    {
        return allH5List;
    }

    public void setAllH5List(List<HomeGameDefaultBean> allH5List)
    {
        this.allH5List = allH5List;
    }
}
