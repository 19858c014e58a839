/*
 * Keeps a set of bit flags in one int and records when each flag value was first added; reset
 * clears both the bits and the times.
 */
package com.fensanor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.byazt.meta.ApiIds;

/**
 * Bit flag set that remembers when each flag was first added.
 */
@ApiIds(ids = {0,1,643,24})
public class FlagTimestamps
{
    public int flags  = 0;
    // Keyed by the exact value passed to addFlag, so a combined mask such as 3 is stored under 3,
    // not under 1 and 2.
    public Map<Integer, Long> timestamps = new ConcurrentHashMap<>();

    public void reset()
    {
        flags  = 0;
        try
        {
            timestamps.clear();
        }
        catch (Exception e)
        {

        }
    }

    public boolean matches( int flag )
    {
        // Needs exact equality: with flags 3, matches(1) is false.
        return flag == flags;
    }

    public void addFlag( int flag )
    {
        // A flag already fully set keeps its first timestamp.
        if( ! hasFlag( flag ) )
        {
            flags |= flag;
            try
            {
                timestamps.put( flag, System.currentTimeMillis() );
            }
            catch (Exception e)
            {

            }
        }
    }

    public Long getTimestamp( int flag )
    {
        try
        {
            if( hasFlag( flag ) )
                return timestamps.get( flag );
        }
        catch (Exception e)
        {

        }
        // Returned when the flag is not fully set.
        return -1l;
    }

    public boolean hasFlag( int flag )
    {
        // All bits of flag must be set: with flags 5, hasFlag(4) is true and hasFlag(6) is false.
        return ( flags & flag ) == flag;
    }

}
