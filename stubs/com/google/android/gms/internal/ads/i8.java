// Stand-in for the Google Mobile Ads SDK's message schema, as WireUtil.decodeGroupField uses it:
// reads a group's fields into an UnknownFieldSet.
package com.google.android.gms.internal.ads;

import unnamed.DecodeResult;
import unnamed.InvalidProtocolBufferException;
import unnamed.MessageParser;
import unnamed.UnknownFieldSet;
import unnamed.WireUtil;

public class i8 implements MessageParser<UnknownFieldSet> {
    @Override
    public UnknownFieldSet newInstance() {
        return UnknownFieldSet.newInstance();
    }

    @Override
    public void mergeFrom(UnknownFieldSet message, byte[] bytes, int position, int limit, DecodeResult result) throws InvalidProtocolBufferException {
        while (position < limit) {
            position = WireUtil.decodeVarint32(bytes, position, result);
            position = WireUtil.decodeUnknownField(result.value, bytes, position, limit, message, result);
        }
    }

    @Override
    public void makeImmutable(UnknownFieldSet message) {
    }

    public Object zza() {
        return newInstance();
    }

    /**
     * Reads fields into message up to the group's end tag, returning the position after it.
     */
    public int D(Object message, byte[] bytes, int position, int limit, int endGroup, DecodeResult result) {
        try {
            while (position < limit) {
                position = WireUtil.decodeVarint32(bytes, position, result);
                if (result.value == endGroup) {
                    return position;
                }
                position = WireUtil.decodeUnknownField(result.value, bytes, position, limit, (UnknownFieldSet) message, result);
            }
            throw InvalidProtocolBufferException.invalidEndTag();
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void c(Object message) {
        makeImmutable((UnknownFieldSet) message);
    }
}
