/*
 * Checks JZLoader.load on literal JSON for three entity types. Values are filled into fields by
 * their declared type, including nested lists of row objects. Missing or null keys leave defaults.
 * Input that is not a JSON object gives null instead of an entity.
 */
package com.jalvarex.fc.fanchuang.utility.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalvarex.fc.fanchuang.entity.FirstpageBannerEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.CheckTimeEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.login.AuthCodeStructEntity;

import org.junit.Test;

/** The JSON loading every screen rests on: server replies filled into the project's entity classes. */
public class JZLoaderTest {

    @Test
    public void fillsNestedListsOfEntities() {
        // The second row has only cfdImg, so only that field is asserted for it.
        FirstpageBannerEntity e = JZLoader.load(
                "{\"Table\":[{\"cfdImg\":\"a.png\",\"cfdUrl\":\"http://x\",\"ifdflag\":\"1\"},{\"cfdImg\":\"b.png\"}]}",
                FirstpageBannerEntity.class);
        assertEquals(2, e.Table.size());
        assertEquals("a.png", e.Table.get(0).cfdImg);
        assertEquals("1", e.Table.get(0).ifdflag);
        assertEquals("b.png", e.Table.get(1).cfdImg);
    }

    @Test
    public void readsNumbersAndBooleansByFieldType() {
        // A JSON number is read into an int field, and a JSON true into a boolean.
        AuthCodeStructEntity code = JZLoader.load("{\"Table\":[{\"IfdVerCode\":4821}]}", AuthCodeStructEntity.class);
        assertEquals(4821, code.Table.get(0).IfdVerCode);
        CheckTimeEntity check = JZLoader.load("{\"Success\":true,\"FalseType\":\"2\"}", CheckTimeEntity.class);
        assertTrue(check.Success);
        assertEquals("2", check.FalseType);
    }

    @Test
    public void missingOrNullKeyKeepsTheDefault() {
        // An explicit null leaves the String null. An empty object still yields an empty, non-null
        // Table list.
        FirstpageBannerEntity e = JZLoader.load("{\"Table\":[{\"cfdImg\":null}]}", FirstpageBannerEntity.class);
        assertNull(e.Table.get(0).cfdImg);
        FirstpageBannerEntity none = JZLoader.load("{}", FirstpageBannerEntity.class);
        assertTrue(none.Table.isEmpty());
        // A null for a boolean field keeps the default false.
        CheckTimeEntity check = JZLoader.load("{\"Success\":null}", CheckTimeEntity.class);
        assertFalse(check.Success);
    }

    @Test
    public void valueThatIsNotAnObjectGivesNull() {
        // A top-level array, unparsable text and a null JSONObject each yield null.
        assertNull(JZLoader.load("[1,2]", FirstpageBannerEntity.class));
        assertNull(JZLoader.load("not json", FirstpageBannerEntity.class));
        assertNull(JZLoader.load((org.json.JSONObject) null, FirstpageBannerEntity.class));
    }
}
