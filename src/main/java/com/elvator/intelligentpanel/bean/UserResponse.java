package com.elvator.intelligentpanel.bean;

import com.elvator.push.DataResponse;

/**
 * 查询余额的返回
 */
public class UserResponse extends DataResponse<User> {
}
