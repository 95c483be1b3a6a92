package com.q1.sdk.common.livedata;

/**
 * The keys of the {@link LiveDataBus} channels.
 */
public interface BusForeverConstant {

    interface CMP {
        /* The DMA consent values (UmpDma) */
        String DATA = "cmp_data";
        /* The signal that the ads SDK may start */
        String INIT = "cmp_init";
    }
}
