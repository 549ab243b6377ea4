package com.sohu.inputmethod.sogou.cloud.nano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class CloudAssocDataTest {

    /** Every wire type the request body uses survives a round trip through the nano runtime. */
    @Test
    public void requestBodyRoundTrip() throws Exception {
        CloudAssocData.ClientRequestBody body = new CloudAssocData.ClientRequestBody();
        body.device = new CloudAssocData.Device();
        body.device.platform = CloudAssocData.Device.Android;
        body.device.imsi = "460";
        body.device.ip = "10.0.0.2";
        body.device.geo = new CloudAssocData.Geo();
        body.device.geo.latitude = 39.9;
        body.input = "nihao";
        body.assotype = CloudAssocData.ClientRequestBody.BackspaceAsso;
        body.stdata = new byte[] {1, 2, 3};
        CloudAssocData.Data word = new CloudAssocData.Data();
        word.word = "你好".getBytes(StandardCharsets.UTF_16LE);
        word.isWhole = true;
        body.data = new CloudAssocData.Data[] {word, new CloudAssocData.Data()};
        body.profile = new String[] {"a", "b"};

        CloudAssocData.ClientRequestBody back = CloudAssocData.ClientRequestBody.parseFrom(MessageNano.toByteArray(body));

        assertEquals(CloudAssocData.Device.Android, back.device.platform);
        assertEquals("460", back.device.imsi);
        assertEquals("10.0.0.2", back.device.ip);
        assertEquals(39.9, back.device.geo.latitude, 0);
        assertEquals("nihao", back.input);
        assertEquals(CloudAssocData.ClientRequestBody.BackspaceAsso, back.assotype);
        assertArrayEquals(new byte[] {1, 2, 3}, back.stdata);
        assertEquals(2, back.data.length);
        assertArrayEquals(word.word, back.data[0].word);
        assertTrue(back.data[0].isWhole);
        assertArrayEquals(new String[] {"a", "b"}, back.profile);
    }
}
