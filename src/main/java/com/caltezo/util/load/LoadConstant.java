package com.caltezo.util.load;

public class LoadConstant {

    /**
     * Why a page is requested: the first load (full-screen loading status), a pull-to-refresh, or
     * the next page at the end of the list.
     */
    public enum LoadType {
        FISTLOAD, REFRESH, LOADMORE
    }
}
