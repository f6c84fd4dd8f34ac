/*
 * Tracks paging: requestPage is the page being asked for, and currentPage is the last page loaded,
 * which starts one below startPage. Call requestSuccess only after a load works, so that a failed
 * load retries the same page.
 */
package com.github.norlelin.bean;

public class RequestPageConfig
{
    private int startPage = 1;
    private int currentPage = startPage - 1;
    private int limit = 20;
    private int requestPage;

    public RequestPageConfig()
    {

    }

    public RequestPageConfig(int limit)
    {
        this.limit = limit;
    }

    public int moveToFirstRequestPage()
    {
        return requestPage = startPage;
    }

    public boolean isRefresh()
    {
        return requestPage == startPage;
    }

    public int moveToNextRequestPage()
    {
        return requestPage = currentPage + 1;
    }

    public void requestSuccess()
    {
        currentPage = requestPage;
    }

    public int getLimit()
    {
        return limit;
    }

    /**
     * With startPage 1, a pull-down returns 1. After requestSuccess, the next load returns 2; if
     * that load fails, the following call returns 2 again.
     */
    public int getRequestPage(boolean isPullDown)
    {
        if(isPullDown)
        {
            return moveToFirstRequestPage();
        }
        return moveToNextRequestPage();
    }
}
