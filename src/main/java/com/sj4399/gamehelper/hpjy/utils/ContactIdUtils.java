package com.sj4399.gamehelper.hpjy.utils;

import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;

import java.util.ArrayList;
import java.util.List;

public class ContactIdUtils {

    /**
     * The uids of the mentioned contacts, comma separated, as the publish request takes them:
     * "12,34". No contacts give "".
     */
    public static String joinIds(List<ContactEntity> contacts) {
        List<String> ids = new ArrayList<>();
        for (ContactEntity contact : contacts) {
            ids.add(contact.uid);
        }
        return ListJoiner.join(ids, ",");
    }
}
